/*
 * Registers the browse area's Koin bindings: interaction bundles as factories, so each request
 * builds a fresh bundle, plus the view models of the home tabs and book lists. The bundles' helper
 * holders are constructed inline rather than registered, so they exist only inside their bundle.
 * Every get() is resolved by the type of the constructor parameter it fills.
 */
package app.core.android.base.di

import app.author.flow.AuthorBookHolder
import app.author.flow.AuthorBookHolderB
import app.author.flow.AuthorBookHolderE
import app.author.flow.AuthorBookHolderF
import app.author.flow.AuthorBookHolderG
import app.author.flow.AuthorBookHolderH
import app.author.flow.AuthorCategoryHolder
import app.author.flow.AuthorRepoHolder
import app.author2.AuthorRepositoryConsumerB
import app.author2.AuthorRepositoryConsumerC
import app.author2.AuthorRepositoryConsumerG
import app.author2.AuthorRepositoryHolder
import app.author2.AuthorRepositoryHolderD
import app.author2.AuthorRepositoryHolderE
import app.author2.AuthorRepositoryHolderF
import app.authors.ui.AuthorsViewModel
import app.banner.BannersRepositoryHolder
import app.books.filter.SortViewModel
import app.categories.CategoriesViewModel
import app.category.flow.CategoryHolderA
import app.category.flow.CategoryHolderB
import app.category.flow.CategoryHolderC
import app.interactions.AuthorInteractions
import app.interactions.BannersInteractions
import app.interactions.BookstoreInteractions
import app.interactions.CategoryInteractions
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Browsing: the bookstore, author, category and banner use cases and their bundles, and the view
 * models of the home tabs and the book lists.
 */
val browseModule = module {
    // The type bound here is whatever app.di.AccountUseCaseDefinition creates, and as a factory it
    // runs again on every request.
    factory(definition = app.di.AccountUseCaseDefinition)
    factory {
        // Only the first argument is looked up as a binding. The seven holders are new objects for
        // each bundle, each fed its own dependency by type, and their order must follow the
        // constructor's parameters.
        BookstoreInteractions(
            get(), AuthorBookHolderF(get()), AuthorBookHolderB(get()), AuthorBookHolderG(get()),
            AuthorBookHolderE(get()), AuthorBookHolderH(get()), AuthorRepoHolder(get()), AuthorCategoryHolder(get())
        )
    }
    factory {
        AuthorInteractions(
            AuthorRepositoryHolder(get()), AuthorRepositoryConsumerB(get()), AuthorRepositoryHolderD(get()),
            AuthorRepositoryConsumerC(get()), AuthorRepositoryHolderE(get()), AuthorRepositoryHolderF(get()),
            AuthorRepositoryConsumerG(get())
        )
    }
    factory { CategoryInteractions(CategoryHolderA(get()), CategoryHolderB(get()), CategoryHolderC(get())) }
    // This holder is a standalone binding, unlike the inline holders above, so any definition with
    // a parameter of this type can resolve it.
    factory { BannersRepositoryHolder(get()) }
    factory { BannersInteractions(get()) }
    // registered here once they are in the build:
    viewModel { my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel(get(), get(), get(), get(), get()) }
    viewModel { AuthorsViewModel(get(), get()) }
    viewModel { app.authors.ui.AuthorInfoViewModel(get(), get()) }
    viewModel { CategoriesViewModel(get(), get()) }
    viewModel { app.books.list.BooksViewModel(get(), get(), get(), get(), get()) }
    viewModel { SortViewModel() }
    // Koin keys view models by class, so this app.books.filter.FilterViewModel does not clash with
    // app.search.filter.FilterViewModel in the collection-search module.
    viewModel { app.books.filter.FilterViewModel() }
}
