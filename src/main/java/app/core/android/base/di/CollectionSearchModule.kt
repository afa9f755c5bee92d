/*
 * Registers Koin bindings for collections, search and book details. Two factories build
 * interaction bundles whose use cases are created inline for each bundle, each taking its one
 * dependency by type. The view models below draw on the graph the same way, and the search view
 * model alone also takes a value from the caller.
 */
package app.core.android.base.di

import app.collection.flow.AddBookToCollectionUseCase
import app.collection.flow.ApiAddBooksToCollectionUseCase
import app.collection.flow.ApiCreateNewCollectionUseCase
import app.collection.flow.ApiDeleteBooksFromCollectionUseCase
import app.collection.flow.ApiDeleteCollectionUseCase
import app.collection.flow.ApiGetCollectionDetailsUseCase
import app.collection.flow.ApiUpdateCollectionDetailsUseCase
import app.collection.flow.CollectionItemsLoader
import app.collection.flow.CollectionPageLoader
import app.collection.flow.DeleteCollectionUseCase
import app.collection.flow.GetAllLocalBookCollectionsUseCase
import app.collection.flow.GetAllLocalDeletedCollectionsUseCase
import app.collection.flow.GetBookCollectionsUseCase
import app.collection.flow.GetBookUseCase
import app.collection.flow.GetCollectionsUseCase
import app.collection.flow.RemoveCollectionUseCase
import app.collection.flow.RestoreCollectionUseCase
import app.collection.flow.SaveCollectionUseCase
import app.collection.flow.UpdateCollectionUniversalIdUseCase
import app.collection.flow.UpdateCollectionUseCase
import app.interactions.CollectionInteractions
import app.interactions.SearchInteractions
import app.page.SearchPages
import app.search3.SearchRepositoryCarrier
import app.search3.SearchRepositoryGuard
import app.search3.SearchRepositoryHolder
import app.search3.SearchRepositoryQueryRunner
import app.search3.SearchRepositoryWrapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Collections, search and book details: the collection use cases and their bundle, the search
 * keyword use cases and theirs, and the view models of these screens (CollectionsViewModel through
 * app.di.ViewModelDefinition).
 */
val collectionSearchModule = module {
    // Twenty use cases are built fresh each time this bundle is requested, so none is shared
    // between two bundles or reachable on its own through get(). The arguments are positional and
    // must follow the constructor.
    factory {
        CollectionInteractions(
            GetBookUseCase(get()), SaveCollectionUseCase(get()), GetCollectionsUseCase(get()),
            GetBookCollectionsUseCase(get()), AddBookToCollectionUseCase(get()), UpdateCollectionUseCase(get()),
            RemoveCollectionUseCase(get()), RestoreCollectionUseCase(get()), DeleteCollectionUseCase(get()),
            ApiCreateNewCollectionUseCase(get()), CollectionItemsLoader(get()), ApiGetCollectionDetailsUseCase(get()),
            ApiUpdateCollectionDetailsUseCase(get()), ApiDeleteCollectionUseCase(get()),
            ApiAddBooksToCollectionUseCase(get()), ApiDeleteBooksFromCollectionUseCase(get()),
            GetAllLocalBookCollectionsUseCase(get()), GetAllLocalDeletedCollectionsUseCase(get()),
            UpdateCollectionUniversalIdUseCase(get()), CollectionPageLoader(get())
        )
    }
    // The same pattern with six search helpers; SearchPages comes from the page package but is
    // built here like the others.
    factory {
        SearchInteractions(
            SearchRepositoryGuard(get()), SearchRepositoryWrapper(get()), SearchRepositoryQueryRunner(get()),
            SearchRepositoryCarrier(get()), SearchRepositoryHolder(get()), SearchPages(get())
        )
    }
    // params.get() takes the first value passed at the injection site, so this view model must be
    // requested with parameters. The other five arguments come from the graph by type.
    viewModel { params -> app.search2.SearchViewModel(params.get(), get(), get(), get(), get(), get()) }
    viewModel { app.search.keywords.SavedResultsViewModel(get()) }
    viewModel { app.search.filter.FilterViewModel(get(), get(), get()) }
    // The class and constructor come from app.di.ViewModelDefinition, and Koin keys the binding by
    // the type that definition returns.
    viewModel(definition = app.di.ViewModelDefinition)
    viewModel { app.ui.bookdetails.BookDetailsViewModel(get(), get(), get(), get()) }
    viewModel { app.ui.bookdetails.BooksListViewModel() }
}
