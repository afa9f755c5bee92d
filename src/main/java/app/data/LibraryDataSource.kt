/*
 * Contract for the library store, covering books, pages, indexes, notes, highlights, bookmarks,
 * favourites, reads, downloads, comments, reports and search. Most members suspend and wrap their
 * outcome in Result, so callers must check success. Some return a nullable value, a bare list or
 * Unit instead. getBookFlow is the only member that does not suspend, and it returns a Paging
 * source factory. Several listing calls take the same arguments: a sort field, query text,
 * category and publisher id filters, and an ofPage value.
 */
package app.data

import app.author.Author
import app.books.ListingMode
import app.books.SortDirection
import app.books.SortField
import app.reader.model.Book
import app.reader.model.BookAuthor
import app.reader.model.BookDownloadResponse
import app.reader.model.BookSession
import app.reader.model.BookStatus
import app.reader.model.BookmarksData
import app.reader.model.BooksList
import app.reader.model.CommentsResponse
import app.reader.model.DataIdResponse
import app.reader.model.DownloadState
import app.reader.model.Highlight
import app.reader.model.IndexItem
import app.reader.model.LibraryContent
import app.reader.model.Note
import app.reader.model.Page
import app.reader.model.Part
import app.reader.model.TextHighlightData
import app.reader.model.cover.BookCover

interface LibraryDataSource {

    suspend fun insertOrUpdateAll(books: List<Book>): Result<List<Long>>
    suspend fun getAllLocalBookNotes(): Result<List<Note>>
    suspend fun saveAllIndex(id: Long, obj: List<IndexItem>): Result<Long>
    suspend fun getPageById(id: Long): Result<Page>
    suspend fun getRecentBookSearchKeywords(id: Long): Result<List<String>>
    suspend fun removeBookSearchKeyword(bookId: Long, keyword: String): Result<Unit>
    suspend fun getNote(id: Long): Result<Note>
    suspend fun setAsDownloaded(id: Long): Result<Long>
    /**
     * Returns a plain List of pages with no Result around it, unlike most members here.
     */
    suspend fun getBookmarkedPages(id: Long): List<Page>
    suspend fun addNote(note: Note): Result<Note>
    suspend fun saveAllParts(id: Long, data: List<Part>): Result<Long>
    /**
     * Uses the shared listing arguments also taken by getReadsBooks, getDownloadMangerBook,
     * getFavouriteBooks and getDownloadedBooks.
     */
    suspend fun getAllLocalDeleteDownloadedBooks(
        sortBy: SortField, query: String, categoryIds: List<Int>,
        publisherIds:List<Int>, ofPage:Int ): Result<List<Book>>
    suspend fun getAllBooks(): Result<List<Book>>
    suspend fun marksMultiReadsBooks(list: List<Long>): Result<List<Long>>
    /**
     * Sets an explicit favourite flag and returns nothing. toggleBookFavourite below takes the
     * whole Book and returns a BookStatus.
     */
    suspend fun setBookFavorite(id: Long, favorite: Boolean)
    suspend fun toggleBookFavourite(book: Book): Result<BookStatus>
    /**
     * Takes a primitive LongArray of ids, while the batch methods elsewhere take List<Long>.
     */
    suspend fun getBookDownloadLinks(list: LongArray): Result<BookDownloadResponse>
    suspend fun getRecentBooks(): Result<List<Book>>
    suspend fun addBooksTextHighlight(token: String, highlight: Highlight): Result<DataIdResponse>
    /**
     * Takes the sort and filter arguments of the other listing calls but no query text or ofPage.
     */
    suspend fun getLocalBooks(
        sortBy: SortField, categoryIds: List<Int>,
        publisherIds:List<Int>
    ): Result<List<Book>>
    suspend fun addHighlight(bookmarks: Highlight): Result<Highlight>
    /**
     * The DataIdResponse inside the Result is nullable, so a successful call can still hold null.
     */
    suspend fun postComment(id: String, bookId: Long,
                               chapterId: Long, postedComment: String,
                               quote: String, rating:Int): Result<DataIdResponse?>
    suspend fun getReadsBooks(
        sortBy: SortField, query: String, categoryIds: List<Int>,
        publisherIds:List<Int>, ofPage:Int ): Result<List<Book>>
    suspend fun getBookStatus(id: Long): Result<BookStatus>
    /**
     * Returns a nullable String with no Result, so null is the only sign of a missing title.
     */
    suspend fun getBookTitle(id: Long): String?
    suspend fun getSimilarBooks(bookId: Long): Result<BooksList>
    suspend fun updateFavoriteBooks(ids: List<Long>): Result<List<Long>>
    suspend fun addBookSession(bookSession: BookSession)
    suspend fun getUserBookComment(id: String, bookId: Long, u: String): Result<List<CommentsResponse>>
    suspend fun changeBooksDownloadStatus(id: Long, bookDownloadState: DownloadState): Result<Long>
    suspend fun addBookmarks(id: String, bookId: Long,
                                 chapterId: Long, u: String): Result<Boolean>
    suspend fun searchLibraryContent(authorName: String): Result<List<Book>>
    suspend fun deleteBookPage(id: Long): Result<Long>
    suspend fun getAllUserDownloadBook(isbn: String): Result<BooksList>
    suspend fun deleteUserBookmarks(token: String, id: Long, bookId: Long): Result<Boolean>
    suspend fun saveBookSearchKeyword(id: Long, u: String): Result<String>
    suspend fun getAllUserFavoriteBook(title: String): Result<BooksList>
    /**
     * query, collection, categoryIds and authorIds default to null, so callers may skip them.
     * sortField and sortDirection are nullable but have no default, so they must be passed, even
     * as null. The remaining paging, scope and search arguments are always required.
     */
    suspend fun getBooksFiltered(
        query: String? = null, collection: ListingMode? = null, categoryIds: List<Int>? = null,
        authorIds: List<Int>? = null, sortField: SortField?, sortDirection: SortDirection?,
        page: Int, isLocal: Boolean, includeHidden: Boolean,
        sinceMs: Long, searchText: String?, isRead: Boolean, pageSize: Int
    ): Result<BooksList>
    suspend fun addFavoriteBook(id: String, bookId: Long): Result<Boolean>
    suspend fun updateHighlightsUniversalId(id: Long, bookId: Long): Result<Long>
    /**
     * Here the second argument is an Int, while updateHighlightsUniversalId above takes a Long.
     */
    suspend fun updateHighlightSimilarityIndex(id: Long, bookId: Int): Result<Int>
    suspend fun textSearchCount(name: String, id: Long): Result<Long>
    suspend fun getAllUserReadsBook(name: String): Result<BooksList>
    suspend fun updateBookProgress(id: Long, progress: Int)
    suspend fun deleteCategory(note: Note)
    suspend fun markBookRead(id: Long, rating: Int)
    suspend fun updateAllBooksTextHighlight(bookIds: List<Highlight>): Result<List<Long>>
    suspend fun removeHighlight(id: Long): Result<Highlight>
    suspend fun changeMultiBooksDownloadState(id: List<Long>, state: DownloadState): Result<List<Long>>
    suspend fun getAllLocalHighlights(): Result<List<Highlight>>
    /**
     * Returns app.bookcheck.BookStatus, written out in full because the imported BookStatus, used
     * by getBookStatus and toggleBookFavourite, is app.reader.model.BookStatus.
     */
    suspend fun checkBooks(bookIds: List<Long>): Result<List<app.bookcheck.BookStatus>>
    suspend fun getAllLocalReadyBooks(): Result<List<Book>>
    suspend fun addCategories(bookId: Long,tagData:List<Int>): Result<Long>
    suspend fun getBookAuthors(id: Long): Result<BookAuthor>
    suspend fun getAllFavorites(): Result<List<Book>>
    suspend fun getAllLocalBookmarkedPages(): Result<List<Page>>
    suspend fun getDownloadMangerBook(
        sortBy: SortField, query: String, categoryIds: List<Int>,
        publisherIds:List<Int>, ofPage:Int): Result<List<Book>>
    /**
     * Returns a nullable Book directly, while getBookDetails below wraps its Book in a Result.
     */
    suspend fun getBookById(id: Long): Book?
    suspend fun deleteNote(note: Note): Result<String>
    suspend fun updateNoteSimilarityIndex(id: Long, page: Int): Result<Int>
    suspend fun deleteBooksContent(bookIds: List<Long>): Result<List<Long>>
    suspend fun updateNoteUniversalId(id: Long, version: Long): Result<Long>
    suspend fun getFavouriteBooks(
        sortBy: SortField, query: String, categoryIds: List<Int>,
        publisherIds:List<Int>, ofPage:Int): Result<List<Book>>
    suspend fun getBookIndex(id: Long): Result<List<IndexItem>>
    suspend fun getCollectionBooks(
        id: Long, sortField: SortField, categoryIds: List<Int>,
        publisherIds: List<Int> ): Result<List<Book>>
    /**
     * Like getBookNotes, getPageNotes and getPageHighlights, this returns a bare List with no
     * Result.
     */
    suspend fun getBookHighlights(id: Long): List<Highlight>
    suspend fun updateBookDetails(bookId:Long): Result<Book>
    suspend fun getBookNotes(id: Long): List<Note>
    suspend fun loadMoreSearch(id: String, bookId: Long, rating: Int): Result<List<Page>>
    suspend fun removeBookFromCollection(bookId: Long, type: Int): Result<String>
    suspend fun getDownloadedBooks(
        sortBy: SortField, query: String, categoryIds: List<Int>,
        publisherIds:List<Int>, ofPage:Int ): Result<List<Book>>
    suspend fun getPageNotes(id: Long): List<Note>
    suspend fun favoriteAllBooks(ids: List<Long>): Result<List<Long>>
    suspend fun getAllLocalFavoriteBooks(): Result<List<Book>>
    suspend fun addAuthors(id: Long, obj: List<Author>): Result<Long>
    suspend fun saveAllPages(id: Long, categories: List<Page>): Result<Long>
    /**
     * Returns the Page itself, or null, rather than a Boolean flag.
     */
    suspend fun isPageBookmarked(firstId: Long): Page?
    suspend fun setPageBookmarked(pageId: Long, bookmarked: Boolean)
    suspend fun getPageByBookId(id: Long, bookId: Long): Result<Page>
    suspend fun getPageHighlights(id: Long): List<Highlight>
    suspend fun getCompleteIndex(id: Long): Result<List<IndexItem>>
    /**
     * Does not suspend, so it can be called outside a coroutine. The Paging library uses the
     * returned factory to create Int-keyed page sources as the list is read.
     */
    fun getBookFlow(bookId: Long): androidx.paging.DataSource.Factory<Int, app.reader.model.Page>
    suspend fun getUserBooks(id: Int, bookId: String): Result<LibraryContent>
    suspend fun searchInBookPages(id:String, bookId:Long, page: Boolean):Result<List<Page>>
    suspend fun addViewBook(id:String, bookId:Long, page:String):Result<Boolean>
    suspend fun updateViewBook(bookId: Long, views: Int)
    suspend fun addReadsBook(id:String, bookId:Long, page: String):Result<Boolean>
    suspend fun sendBookReport(
        id: String,
        token: Long,
        bookId: String,
        message: String,
        email: String,
        u: String
    ): Result<Long>
    suspend fun unFavoriteBook(id: String, bookId: Long): Result<Boolean>
    suspend fun unDownloadsBook(id: String, bookId: Long): Result<Boolean>
    /**
     * This group takes a String id followed by a Long bookId, the same argument order as the
     * comment and bookmark calls above.
     */
    suspend fun getAllBooksTextHighlight(id: String, bookId: Long): Result<List<TextHighlightData>>
    suspend fun getUserBookmarks(id: String, bookId: Long): Result<List<BookmarksData>>
    suspend fun removeBooksTextHighlight(id: String, bookId: Long, page:Long): Result<Boolean>
    suspend fun deleteUserComment(id: String, bookId: Long, chapterId:Long): Result<String>
    /**
     * Wraps the Book in a Result, unlike getBookById, which returns a nullable Book.
     */
    suspend fun getBookDetails(id: Long): Result<Book>

}
