/*
 * Registers the book data layer with Koin. RoomBookDataSource and the repository from
 * MainRepositoryDefinition are singles, so each is built once, on first request, and then shared.
 * Every other entry is a factory: it is rebuilt on every injection and takes its dependency
 * through get(), resolved by the type of the matching constructor parameter. The two bundles at
 * the end are factories as well. Each time one is built, it receives freshly made instances of the
 * factory-bound parts it asks for.
 */
package app.core.android.base.di

import app.data.datasource.RoomBookDataSource
import app.di.MainRepositoryDefinition
import app.interactions.BookCheckInteractions
import app.interactions.BooksInteractions
import app.domain.usecase.book.storage.GetIdsOfDownloadedFiles
import app.domain.usecase.book.storage.GetBookFromStorage
import app.domain.usecase.book.info.GetBooksInfo
import app.domain.usecase.book.fix.FixDownloadStatus
import app.domain.usecase.book.fix.FixMissingAuthor
import app.domain.usecase.book.fix.FixMissingCategories
import app.domain.usecase.book.fix.FixIndex
import app.domain.usecase.book.fix.FixPages
import app.domain.usecase.book.fix.FixParts
import app.book.AllBooksDeleteSource
import app.book.AuthorBooksRepository
import app.book.BookAuthorsSource
import app.book.BookByIdSource
import app.book.BookDataSource
import app.book.BookFavouriteRemoveSource
import app.book.flow.list.BookIndexFixSource
import app.book.BookIndexSource
import app.book.BookLinksSource
import app.book.BookPageCountSource
import app.book.BookPageDeleteSource
import app.book.BookPagesSource
import app.book.BookRemoteSource
import app.book.BookReportSource
import app.book.BookRepository
import app.book.BookSearchRemoteSource
import app.book.BookStatusFavouriteSource
import app.book.BookStatusSource
import app.book.BookSyncUseCase
import app.book.BookTitleSource
import app.book.BookmarkDeleteSource
import app.book.BookmarkService
import app.book.BookmarkStatusRepository
import app.book.BookmarkedPagesSource
import app.book.BookmarksAddSource
import app.book.BooksDownloadStatusChangeSource
import app.book.BooksSource
import app.book.BookstoreContentSource
import app.book.CollectionBookRemoveSource
import app.book.CommentDeleteSource
import app.book.CommentRepository
import app.book.CommentService
import app.book.CommentVoteRepository
import app.book.CompleteBookIndexSource
import app.book.DownloadBooksRepository
import app.book.DownloadManagerBookSource
import app.book.DownloadedBooksSource
import app.book.DownloadsBookAddSource
import app.book.DownloadsBookRemoveSource
import app.book.EpubParser
import app.book.FavoriteAllBooksSource
import app.book.FavoriteBookAddSource
import app.book.FavouriteBooksSource
import app.book.FavouriteBooksUpdateSource
import app.book.FilteredBooksSource
import app.book.HighlightDataSource
import app.book.HighlightRemoteClient
import app.book.HighlightRemoveSource
import app.book.HighlightSimilarityIndexSource
import app.book.HighlightSyncRepository
import app.book.HighlightSyncRepository2
import app.book.HistoryCache
import app.book.LoadMoreRemoteSource
import app.book.LocalBookNotesSource
import app.book.LocalBooksSource
import app.book.LocalDownloadBooksSource
import app.book.LocalFavoriteBooksSource
import app.book.LocalHighlightsSource
import app.book.LocalReadsBooksSource
import app.book.LocalReadyBooksSource
import app.book.LocalViewsBookSource
import app.book.MultiReadsBooksMarkSource
import app.book.NoteCache
import app.book.NoteDeleteSource
import app.book.NoteRepository
import app.book.NoteSimilarityIndexSource
import app.book.NoteSource
import app.book.NoteUpdateSource
import app.book.PageByIdSource
import app.book.PageHighlightRepository
import app.book.PageHighlightsSource
import app.book.PageNotesSource
import app.book.PagesRemoteSource
import app.book.ReadBooksRepository
import app.book.ReadsBookAddSource
import app.book.ReadsBookUpdateSource
import app.book.RemoteBooksRepository
import app.book.SaveDownloadedBookSource
import app.book.SearchBooksRepository
import app.book.SearchKeywordSaveSource
import app.book.ShelfCache
import app.book.SimilarBooksSource
import app.book.TextHighlightRemover
import app.book.TextSearchCountSource
import app.book.TokenStore
import app.book.UpdateDownloadedBookSource
import app.book.UserBooksSource
import app.book.UserFavoriteBooksSource
import app.book.ViewBookAddSource
import app.book.ViewBookUpdateSource
import org.koin.dsl.module

/**
 * The book data layer: RoomBookDataSource, BookRepository2 (MainRepositoryDefinition), the book
 * use-case sources over it, the BooksInteractions bundle the book screens take and the
 * BookCheckInteractions bundle (downloaded books check and fixes).
 */
val bookModule = module {
    // Its five dependencies are resolved by the types of its constructor parameters, from this
    // module or any other module in appModules. As a single, every consumer of its type gets this
    // one instance.
    single { RoomBookDataSource(get(), get(), get(), get(), get()) }
    // Also a single, so every entry below whose parameter has this definition's type shares one
    // instance.
    single(definition = MainRepositoryDefinition)
    // From here to the bundles, everything is a factory. A consumer never shares its instance with
    // another consumer, so any state an instance keeps lasts only as long as its holder.
    factory { BooksSource(get()) }
    factory { FilteredBooksSource(get()) }
    factory { BookstoreContentSource(get()) }
    factory { BookDataSource(get()) }
    factory { BookRemoteSource(get()) }
    factory { SimilarBooksSource(get()) }
    factory { BookStatusSource(get()) }
    factory { BookStatusFavouriteSource(get()) }
    factory { UserBooksSource(get()) }
    factory { DownloadedBooksSource(get()) }
    factory { DownloadManagerBookSource(get()) }
    factory { LocalBooksSource(get()) }
    factory { AuthorBooksRepository(get()) }
    factory { FavouriteBooksSource(get()) }
    factory { BookPageCountSource(get()) }
    factory { SaveDownloadedBookSource(get()) }
    factory { BookAuthorsSource(get()) }
    factory { BookPagesSource(get()) }
    factory { BookmarkedPagesSource(get()) }
    factory { BookmarkStatusRepository(get()) }
    factory { BookSyncUseCase(get()) }
    factory { BookByIdSource(get()) }
    factory { NoteRepository(get()) }
    factory { HighlightDataSource(get()) }
    factory { HighlightRemoveSource(get()) }
    factory { HighlightSimilarityIndexSource(get()) }
    factory { LocalHighlightsSource(get()) }
    factory { BookRepository(get()) }
    factory { HighlightSyncRepository(get()) }
    factory { HighlightSyncRepository2(get()) }
    factory { HighlightRemoteClient(get()) }
    factory { TextHighlightRemover(get()) }
    factory { CompleteBookIndexSource(get()) }
    // Definition objects from app.di appear among the inline lambdas. They are factories too, with
    // the same per-injection lifetime.
    factory(definition = app.di.NotificationUseCaseDefinition)
    factory(definition = app.di.ShelfCacheDefinition)
    factory(definition = app.di.NoteCacheDefinition)
    factory { PageNotesSource(get()) }
    factory { PageHighlightsSource(get()) }
    factory { NoteSource(get()) }
    factory { NoteUpdateSource(get()) }
    factory { NoteDeleteSource(get()) }
    factory { PagesRemoteSource(get()) }
    factory { LoadMoreRemoteSource(get()) }
    factory { TextSearchCountSource(get()) }
    factory { BookSearchRemoteSource(get()) }
    factory { SearchKeywordSaveSource(get()) }
    factory { BookLinksSource(get()) }
    factory { CollectionBookRemoveSource(get()) }
    factory { CommentRepository(get()) }
    factory { CommentService(get()) }
    factory { CommentDeleteSource(get()) }
    factory { ReadsBookUpdateSource(get()) }
    factory { ViewBookUpdateSource(get()) }
    factory { AllBooksDeleteSource(get()) }
    factory { FavoriteAllBooksSource(get()) }
    factory { FavouriteBooksUpdateSource(get()) }
    // Like the other app.di definitions in this module, this one is resolved only when something
    // asks for its type. A missing dependency shows up at that moment, not at startup.
    factory(definition = app.di.HistoryCacheDefinition)
    factory { BookIndexFixSource(get()) }
    factory(definition = app.di.TokenStoreDefinition)
    factory { LocalFavoriteBooksSource(get()) }
    factory { LocalBookNotesSource(get()) }
    factory { FavoriteBookAddSource(get()) }
    factory { BookFavouriteRemoveSource(get()) }
    factory { UserFavoriteBooksSource(get()) }
    factory { BookmarkService(get()) }
    factory { BookmarksAddSource(get()) }
    factory { BookmarkDeleteSource(get()) }
    factory { LocalReadsBooksSource(get()) }
    factory { LocalViewsBookSource(get()) }
    factory { ViewBookAddSource(get()) }
    factory { ReadsBookAddSource(get()) }
    factory { DownloadsBookAddSource(get()) }
    factory { DownloadsBookRemoveSource(get()) }
    factory { LocalDownloadBooksSource(get()) }
    factory { BooksDownloadStatusChangeSource(get()) }
    factory { BookPageDeleteSource(get()) }
    factory { ReadBooksRepository(get()) }
    factory { MultiReadsBooksMarkSource(get()) }
    // Two more app.di definitions bound as factories. Their position in the list has no effect on
    // resolution.
    factory(definition = app.di.ProgressCacheDefinition)
    factory(definition = app.di.EpubParserDefinition)
    factory { LocalReadyBooksSource(get()) }
    factory { CommentVoteRepository(get()) }
    factory { BookReportSource(get()) }
    factory { RemoteBooksRepository(get()) }
    factory { SearchBooksRepository(get()) }
    factory { UpdateDownloadedBookSource(get()) }
    factory { BookTitleSource(get()) }
    factory { PageByIdSource(get()) }
    factory { PageHighlightRepository(get()) }
    factory { NoteSimilarityIndexSource(get()) }
    // Every argument comes from get(), each resolved by the type of the constructor parameter it
    // fills, so the count of get() calls must equal the constructor's parameter count. Adding a
    // parameter means adding a get() and making sure its type is defined in a loaded module, or
    // building the bundle fails at injection time. As a factory, each injection builds a new
    // bundle and new factory-bound parts.
    factory { BooksInteractions(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // These nine entries match the nine get() calls of BookCheckInteractions below, each taking
    // one dependency.
    factory { GetIdsOfDownloadedFiles(get()) }
    factory { GetBookFromStorage(get()) }
    factory { GetBooksInfo(get()) }
    factory { FixDownloadStatus(get()) }
    factory { FixMissingAuthor(get()) }
    factory { FixMissingCategories(get()) }
    factory { FixIndex(get()) }
    factory { FixPages(get()) }
    factory { FixParts(get()) }
    // Nine get() calls, one per constructor parameter, each filled by type. Because this is a
    // factory, every injection constructs new use case objects for the bundle.
    factory { BookCheckInteractions(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
