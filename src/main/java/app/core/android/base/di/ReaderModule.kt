package app.core.android.base.di

import app.interactions.PageInteractions
import app.interactions.PartInteractions
import app.page.PageRepositoryCounter
import app.page.PageRepositoryHolder
import app.page.PageRepositoryTextLoader
import app.page.PageRepositoryValidator
import app.page.PageRepositoryWrapper
import app.part.PartRepositoryCarrier
import app.part.PartRepositoryChecker
import app.part.PartRepositoryGuard
import app.part.PartRepositoryHolder
import app.part.PartRepositoryValidator
import app.part.PartRepositoryWrapper
import app.settings2.BookPreferences
import app.ui.util.ColorResolver
import app.book.viewmodel.BookViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The reader's bindings: book details, downloads, the reader and its contents, notes, the book
 * menu. The book use cases and view models join this module as they come into the build.
 */
val readerModule = module {
    // the colours of the book's HTML classes (HtmlParserImpl) and the reader's own settings
    single { ColorResolver(androidContext()) }
    single { BookPreferences(androidContext()) }

    // the pages and the parts of a book
    single<app.data.PageDataSource> { app.data.datasource.PageDataSource(get()) }
    factory { app.data.PageDataSourceHolder(get()) }
    factory { PageRepositoryWrapper(get()) }
    factory { PageRepositoryValidator(get()) }
    factory { PageRepositoryTextLoader(get()) }
    factory { PageRepositoryHolder(get()) }
    factory { PageRepositoryCounter(get()) }
    factory { PageInteractions(get(), get(), get(), get(), get()) }
    factory { PartRepositoryValidator(get()) }
    factory { PartRepositoryChecker(get()) }
    factory { PartRepositoryWrapper(get()) }
    factory { PartRepositoryCarrier(get()) }
    factory { PartRepositoryHolder(get()) }
    factory { PartRepositoryGuard(get()) }
    factory { PartInteractions(get(), get(), get(), get(), get(), get()) }

    // the reader, its contents, its dialogs and its notes share the activity's BookViewModel
    viewModel { BookViewModel(get(), get(), get(), get(), get(), get()) }
}
