/*
 * Gathers the book-related sources, repositories, services and use cases into one immutable value,
 * so the book features receive a single object instead of many separate constructor parameters. It
 * holds no logic of its own. Each property is a reference to a collaborator, and a caller reaches
 * listing, downloads, bookmarks, notes, highlights, comments, search or reading history by picking
 * the matching property and calling it. Every property is a val set once at construction, so the
 * bundle cannot be rewired later, and any mutable state lives inside the referenced objects rather
 * than here. Several properties share a declared type, so the property name decides which role a
 * caller gets.
 */
package app.interactions

import app.book.AllBooksDeleteSource
import app.book.AuthorBooksRepository
import app.book.BookAuthorsSource
import app.book.BookByIdSource
import app.book.BookDataSource
import app.book.BookFavouriteRemoveSource
import app.book.BookIndexSource
import app.book.BookLinksSource
import app.book.BookPageCountSource
import app.book.BookPageDeleteSource
import app.book.BookPagesSource
import app.book.BookReportSource
import app.book.BookRemoteSource
import app.book.BookRepository
import app.book.BookSearchRemoteSource
import app.book.BookStatusSource
import app.book.BookSyncUseCase
import app.book.BookTitleSource
import app.book.BookmarkDeleteSource
import app.book.BookmarkService
import app.book.BookmarkStatusRepository
import app.book.BookmarkedPagesSource
import app.book.BookmarksAddSource
import app.book.BookstoreContentSource
import app.book.BooksDownloadStatusChangeSource
import app.book.BooksSource
import app.book.BookStatusFavouriteSource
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
import app.book.flow.list.BookIndexFixSource

/**
 * Because this is a data class, Kotlin generates equals, hashCode, toString, copy and componentN
 * functions over every constructor property. Two bundles are therefore equal only when each pair
 * of collaborators is equal under that collaborator's own equals, and toString calls toString on
 * each of them. With copy, a caller can replace one collaborator, such as a test double for
 * getNote, and keep all the others. getBookIndex and getBookIndexByLevel both have the type
 * BookIndexSource, so if they are passed by position and swapped, the compiler will not flag it.
 * Passing them as named arguments keeps each one in its own slot.
 */
data class BooksInteractions(
    val getBooks: BooksSource,
    val getBooksFiltered: FilteredBooksSource,
    val getBookstoreContent: BookstoreContentSource,
    val getBookDetails: BookDataSource,
    val updateBookDetails: BookRemoteSource,
    val getSimilarBooks: SimilarBooksSource,
    val getBookStatus: BookStatusSource,
    val toggleBookStatusFavourite: BookStatusFavouriteSource,
    val getUserBooks: UserBooksSource,
    val getDownloadedBooks: DownloadedBooksSource,
    val getDownloadMangerBook: DownloadManagerBookSource,
    val getLocalBooks: LocalBooksSource,
    val getCollectionBooks: AuthorBooksRepository,

    val getFavouriteBooks: FavouriteBooksSource,

    val getDownloadLinks: BookPageCountSource,
    val saveDownloadedBook: SaveDownloadedBookSource,
    val getBookAuthors: BookAuthorsSource,
    val getBookPages: BookPagesSource,
    val getBookmarkedPages: BookmarkedPagesSource,
    val isPageBookmarked: BookmarkStatusRepository,
    val setPageBookmarked: BookSyncUseCase,
    val getBookById: BookByIdSource,

    val addNote: NoteRepository,

    val addHighlight: HighlightDataSource,

    val removeHighlight: HighlightRemoveSource,
    val updateHighlightSimilarityIndex: HighlightSimilarityIndexSource,
    val getAllLocalHighlights: LocalHighlightsSource,
    val getAllBooksTextHighlight: BookRepository,

    val updateAllBooksTextHighlight: HighlightSyncRepository,
    val updateHighlightsUniversalId: HighlightSyncRepository2,
    val addBooksTextHighlight: HighlightRemoteClient,
    val removeBooksTextHighlight: TextHighlightRemover,
    val getCompleteBookIndex: CompleteBookIndexSource,
    val getBookIndex: BookIndexSource,
    val getBookIndexByLevel: BookIndexSource,
    val getBookNotes: ShelfCache,
    val getBookHighlights: NoteCache,
    val getPageNotes: PageNotesSource,
    val getPageHighlights: PageHighlightsSource,
    val getNote: NoteSource,
    val updateNote: NoteUpdateSource,
    val deleteNote: NoteDeleteSource,
    val findBookPages: PagesRemoteSource,
    val loadMoreSearch: LoadMoreRemoteSource,
    val textSearchCount: TextSearchCountSource,
    val getRecentBookSearchKeywords: BookSearchRemoteSource,
    val saveBookSearchKeyword: SearchKeywordSaveSource,
    val getBookLinks: BookLinksSource,
    val removeBookFromCollection: CollectionBookRemoveSource,
    val postComment: CommentRepository,
    val getUserBookComment: CommentService,
    val deleteUserBookComment: CommentDeleteSource,
    val updateReadsBook: ReadsBookUpdateSource,
    val updateViewBook: ViewBookUpdateSource,
    val deleteAllBooks: AllBooksDeleteSource,
    val favoriteAllBooks: FavoriteAllBooksSource,
    val updateFavoriteBooks: FavouriteBooksUpdateSource,
    val saveBookSession: HistoryCache,
    val fixBookIndex: BookIndexFixSource,
    val getAllLocalBookmarkedPages: TokenStore,
    val getAllLocalFavoriteBooks: LocalFavoriteBooksSource,
    val getAllLocalBookNotes: LocalBookNotesSource,
    val addFavoriteBook: FavoriteBookAddSource,
    val unBookFavorite: BookFavouriteRemoveSource,
    val getAllUserFavoriteBook: UserFavoriteBooksSource,
    val getUserBookmarks: BookmarkService,
    val addBookmarks: BookmarksAddSource,
    val deleteUserBookmarks: BookmarkDeleteSource,
    val getAllLocalReadsBook: LocalReadsBooksSource,
    val getAllLocalViewsBook: LocalViewsBookSource,
    val addViewBook: ViewBookAddSource,
    val addReadsBook: ReadsBookAddSource,
    val addDownloadsBook: DownloadsBookAddSource,
    val unDownloadsBook: DownloadsBookRemoveSource,
    val getAllLocalDownloadBook: LocalDownloadBooksSource,
    val changeBooksDownloadStatus: BooksDownloadStatusChangeSource,
    val deleteBookPage: BookPageDeleteSource,
    val getAllUserReadsBook: ReadBooksRepository,
    val marksMultiReadsBooks: MultiReadsBooksMarkSource,
    val getAllUserDownloadBook: DownloadBooksRepository,
    val changeMultiBooksDownloadState: EpubParser,
    val geyAllLocalReadyBooks: LocalReadyBooksSource,
    val updateNoteUniversalId: CommentVoteRepository,
    val sendBookReport: BookReportSource,
    val getReadsBooks: RemoteBooksRepository,
    val getAllLocalDeleteDownloadedBooks: SearchBooksRepository,
    val getAllLocalDeleteDownloadedBook: UpdateDownloadedBookSource,
    val getBookTitle: BookTitleSource,
    val getPageById: PageByIdSource,
    val getPageByBookId: PageHighlightRepository,
    val updateNoteSimilarityIndex: NoteSimilarityIndexSource,

    )
