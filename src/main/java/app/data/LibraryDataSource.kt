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

/**
 * Most calls wrap their outcome in a Result; those returning a plain value, a nullable or Unit
 * carry no failure in their type.
 */
interface LibraryDataSource {

    suspend fun getBooksIds(books: List<Book>): Result<List<Long>>
    suspend fun getAllCategories(): Result<List<Note>>
    suspend fun addBookItems(id: Long, obj: List<IndexItem>): Result<Long>
    suspend fun getBookSeries(id: Long): Result<Page>
    suspend fun getBookTags(id: Long): Result<List<String>>
    suspend fun getBookPublisher(id: Long): Result<Note>
    suspend fun getBookCount(id: Long): Result<Long>
    /**
     * Plain list, not a Result; the type cannot tell an empty series from a failed lookup.
     */
    suspend fun getSeriesBooks(id: Long): List<Page>
    suspend fun updateCategory(note: Note): Result<Note>
    suspend fun insertBookmarks(id: Long, data: List<Part>): Result<Long>
    /**
     * The same five parameters, in the same order, recur in searchBooksByQuery,
     * searchBookSuggestions, searchBookByAuthor and searchBookByTag.
     */
    suspend fun searchBooksFiltered(
        sortBy: SortField, query: String, categoryIds: List<Int>,
        publisherIds:List<Int>, ofPage:Int ): Result<List<Book>>
    suspend fun getAllBooks(): Result<List<Book>>
    suspend fun getBooksByIds(list: List<Long>): Result<List<Long>>
    /**
     * Returns Unit, so callers get no confirmation that the flag was stored; the same holds for
     * the other Unit-returning writes.
     */
    suspend fun setBookFavorite(id: Long, favorite: Boolean)
    suspend fun saveBook(book: Book): Result<BookStatus>
    /**
     * Takes a LongArray, unlike the List<Long> parameters elsewhere; convert with toLongArray()
     * before calling.
     */
    suspend fun getBooksByArrayIds(list: LongArray): Result<BookDownloadResponse>
    suspend fun getRecentBooks(): Result<List<Book>>
    suspend fun addHighlight(token: String, highlight: Highlight): Result<DataIdResponse>
    /**
     * Same filters as searchBooksFiltered, without query and ofPage.
     */
    suspend fun filterBooks(
        sortBy: SortField, categoryIds: List<Int>,
        publisherIds:List<Int>
    ): Result<List<Book>>
    suspend fun updateReadingProgress(bookmarks: Highlight): Result<Highlight>
    suspend fun insertUserNote(id: String, bookId: Long,
                               chapterId: Long, postedComment: String,
                               quote: String, rating:Int): Result<DataIdResponse>
    suspend fun searchBooksByQuery(
        sortBy: SortField, query: String, categoryIds: List<Int>,
        publisherIds:List<Int>, ofPage:Int ): Result<List<Book>>
    suspend fun getBookStatistics(id: Long): Result<BookStatus>
    /**
     * Returns the String directly; there is no Result to signal failure.
     */
    suspend fun getBookSummary(id: Long): String
    suspend fun getSimilarBooks(bookId: Long): Result<BooksList>
    suspend fun getBookPrices(ids: List<Long>): Result<List<Long>>
    suspend fun addBookSession(bookSession: BookSession)
    suspend fun getBookChapters(id: String, bookId: Long, u: String): Result<List<CommentsResponse>>
    suspend fun insertDownload(id: Long, bookDownloadState: DownloadState): Result<Long>
    suspend fun isBookDownloaded(id: String, bookId: Long,
                                 chapterId: Long, u: String): Result<Boolean>
    suspend fun getBooksByAuthor(authorName: String): Result<List<Book>>
    suspend fun getBookViewCount(id: Long): Result<Long>
    suspend fun getBookByIsbn(isbn: String): Result<BooksList>
    suspend fun isBookFavorite(token: String, id: Long, bookId: Long): Result<Boolean>
    suspend fun getBookToken(id: Long, u: String): Result<String>
    suspend fun getBookByTitle(title: String): Result<BooksList>
    /**
     * Thirteen parameters, with adjacent Booleans and adjacent Ints; pass them by name so a
     * swapped argument is not silently accepted.
     */
    suspend fun searchBookAdvanced(
        query: String? = null, collection: ListingMode? = null, categoryIds: List<Int>? = null,
        authorIds: List<Int>? = null, sortField: SortField?, sortDirection: SortDirection?,
        page: Int, isLocal: Boolean, includeHidden: Boolean,
        sinceMs: Long, searchText: String?, isRead: Boolean, pageSize: Int
    ): Result<BooksList>
    suspend fun isBookRead(id: String, bookId: Long): Result<Boolean>
    suspend fun countBookViews(id: Long, bookId: Long): Result<Long>
    suspend fun getBookRank(id: Long, bookId: Int): Result<Int>
    suspend fun getBookIdByName(name: String, id: Long): Result<Long>
    suspend fun getBookByName(name: String): Result<BooksList>
    suspend fun updateBookProgress(id: Long, progress: Int)
    suspend fun deleteCategory(note: Note)
    suspend fun markBookRead(id: Long, rating: Int)
    suspend fun getBookUpdates(bookIds: List<Highlight>): Result<List<Long>>
    suspend fun getBookLink(id: Long): Result<Highlight>
    suspend fun getBooksByStatus(id: List<Long>, state: DownloadState): Result<List<Long>>
    suspend fun getAllPublishers(): Result<List<Highlight>>
    suspend fun getBookCovers(bookIds: List<Long>): Result<List<BookCover>>
    suspend fun getAllTags(): Result<List<Book>>
    suspend fun addBookTagIds(bookId: Long,tagData:List<Int>): Result<Long>
    suspend fun getBookMeta(id: Long): Result<BookAuthor>
    suspend fun getAllFavorites(): Result<List<Book>>
    suspend fun getAllSeries(): Result<List<Page>>
    suspend fun searchBooksPaged(
        sortBy: SortField, query: String, categoryIds: List<Int>,
        publisherIds:List<Int>, ofPage:Int): Result<List<Book>>
    /**
     * Absence comes back as null, not as a failed Result; callers must handle null.
     */
    suspend fun getBook(id: Long): Book?
    suspend fun getCategoryName(note: Note): Result<String>
    suspend fun getBookPageCount(id: Long, page: Int): Result<Int>
    suspend fun getBookTitles(bookIds: List<Long>): Result<List<Long>>
    suspend fun getBookVersion(id: Long, version: Long): Result<Long>
    suspend fun searchBooks(
        sortBy: SortField, query: String, categoryIds: List<Int>,
        publisherIds:List<Int>, ofPage:Int): Result<List<Book>>
    suspend fun getBookAuthors(id: Long): Result<List<IndexItem>>
    suspend fun getBooksInSeries(
        id: Long, sortField: SortField, categoryIds: List<Int>,
        publisherIds: List<Int> ): Result<List<Book>>
    /**
     * A bare list like getSeriesBooks; an empty list is the only empty signal the type allows.
     */
    suspend fun getBookFiles(id: Long): List<Highlight>
    suspend fun getBookCover(bookId:Long): Result<Book>
    suspend fun getBookCategories(id: Long): List<Note>
    suspend fun getBookReviews(id: String, bookId: Long, rating: Int): Result<List<Page>>
    suspend fun getBookDescription(bookId: Long, type: Int): Result<String>
    suspend fun searchBooksByKeyword(
        sortBy: SortField, query: String, categoryIds: List<Int>,
        publisherIds:List<Int>, ofPage:Int ): Result<List<Book>>
    suspend fun getBookCategoryList(id: Long): List<Note>
    suspend fun getBookIdsFor(ids: List<Long>): Result<List<Long>>
    suspend fun getAllLanguages(): Result<List<Book>>
    suspend fun addBookCategories(id: Long, obj: List<Author>): Result<Long>
    suspend fun addBookSeries(id: Long, categories: List<Page>): Result<Long>
    /**
     * Like getBookOrNull, a missing series is null rather than a failure.
     */
    suspend fun getBookSeriesById(firstId: Long): Page?
    suspend fun getBookSeriesItem(id: Long, bookId: Long): Result<Page>
    suspend fun getBookFormats(id: Long): List<Highlight>
    suspend fun getCompleteIndex(id: Long): Result<List<IndexItem>>
    /**
     * The only member that is not suspend, so it can be called outside a coroutine.
     */
    fun getBookFlow(bookId: Long): androidx.paging.DataSource.Factory<Int, app.reader.model.Page>
    suspend fun getBookCountByType(id: Int, bookId: String): Result<LibraryContent>
    suspend fun getBookSeriesList(id:String, bookId:Long, page: Boolean):Result<List<Page>>
    suspend fun addViewBook(id:String, bookId:Long, page:String):Result<Boolean>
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
    suspend fun getAllBooksTextHighlight(id: String, bookId: Long): Result<List<TextHighlightData>>
    suspend fun getUserBookmarks(id: String, bookId: Long): Result<List<BookmarksData>>
    suspend fun removeBooksTextHighlight(id: String, bookId: Long, page:Long): Result<Boolean>
    suspend fun deleteUserComment(id: String, bookId: Long, chapterId:Long): Result<String>
    suspend fun getBookDetails(id: Long): Result<Book>

}
