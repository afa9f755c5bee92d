/*
 * Adapts a remote books API to the LibraryDataSource contract by turning network responses into
 * the app's Result type. Each method that does real work follows one path: it calls booksApi,
 * converts the raw response with a mapper imported from app.ui.util (toBooksList, toBookDetails or
 * toIndexItem), and returns Result.Success. If anything in that path throws, the exception is
 * printed and returned as Result.Failure, which carries both toApiError(ex) and the exception
 * itself. The class keeps no state of its own beyond the injected booksApi, so its calls need no
 * set order and share nothing between them.
 */
package app.data.datasource

import app.author.Author
import app.books.ListingMode
import app.books.SortDirection
import app.books.SortField
import app.data.LibraryDataSource
import app.data.Result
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
import app.ui.util.getSimilarBooks
import app.ui.util.searchBooksAdvanced
import app.ui.util.toApiError
import app.ui.util.toBookDetails
import app.ui.util.toBooksList
import app.ui.util.toIndexItem
import my.gardatra.grandlibrary.data.api.BooksAPI

/**
 * The only dependency is the BooksAPI handed in by the caller, and every network call in this
 * class goes through it. Separate instances built on the same BooksAPI therefore behave the same,
 * because no caching or per-instance data exists here.
 */
class ApiBookDataSource(
    private val booksApi: BooksAPI,
) : LibraryDataSource {
    override suspend fun getAllFavorites(): Result<List<Book>> {
        TODO("Not yet implemented")
    }

    override suspend fun setBookFavorite(
        bookId: Long,
        favorite: Boolean,
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun updateViewBook(bookId: Long, views: Int) {
        TODO("Not yet implemented")
    }

    override suspend fun getAllBooks(): Result<List<Book>> {
        TODO("Not yet implemented")
    }

    override suspend fun getRecentBooks(): Result<List<Book>> {
        TODO("Not yet implemented")
    }

    override suspend fun toggleBookFavourite(book: Book): Result<BookStatus> {
        TODO("Not yet implemented")
    }

    override suspend fun updateBookProgress(
        bookId: Long,
        progress: Int,
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun markBookRead(
        bookId: Long,
        page: Int,
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun getReadsBooks(
            sortField: SortField,
            query: String,
            ids: List<Int>,
            otherIds: List<Int>,
            page: Int
    ): Result<List<Book>> {
        TODO("Not yet implemented")
    }

    override suspend fun getAllLocalDeleteDownloadedBooks(
        sortField: SortField,
        query: String,
        ids: List<Int>,
        otherIds: List<Int>,
        page: Int,
    ): Result<List<Book>> {
        TODO("Not yet implemented")
    }

    override suspend fun getFavouriteBooks(
        sortField: SortField,
        query: String,
        ids: List<Int>,
        otherIds: List<Int>,
        page: Int,
    ): Result<List<Book>> {
        TODO("Not yet implemented")
    }

    override suspend fun getDownloadedBooks(
        sortField: SortField,
        query: String,
        ids: List<Int>,
        otherIds: List<Int>,
        page: Int,
    ): Result<List<Book>> {
        TODO("Not yet implemented")
    }

    override suspend fun getDownloadMangerBook(
        sortField: SortField,
        query: String,
        ids: List<Int>,
        otherIds: List<Int>,
        page: Int,
    ): Result<List<Book>> {
        TODO("Not yet implemented")
    }

    override suspend fun getLocalBooks(
        sortField: SortField,
        ids: List<Int>,
        otherIds: List<Int>,
    ): Result<List<Book>> {
        TODO("Not yet implemented")
    }

    override suspend fun searchLibraryContent(name: String): Result<List<Book>> {
        TODO("Not yet implemented")
    }

    override suspend fun getAllLocalFavoriteBooks(): Result<List<Book>> {
        TODO("Not yet implemented")
    }

    override suspend fun getAllLocalReadyBooks(): Result<List<Book>> {
        TODO("Not yet implemented")
    }

    override suspend fun getAllLocalBookNotes(): Result<List<Note>> {
        TODO("Not yet implemented")
    }

    override suspend fun getAllLocalHighlights(): Result<List<Highlight>> {
        TODO("Not yet implemented")
    }

    override suspend fun deleteBooksContent(ids: List<Long>): Result<List<Long>> {
        TODO("Not yet implemented")
    }

    override suspend fun favoriteAllBooks(ids: List<Long>): Result<List<Long>> {
        TODO("Not yet implemented")
    }

    /**
     * Turns the app-level filter options into the flat query parameters of the API search call.
     * Nullable options stay null when unset, so the API receives no value for them instead of a
     * default chosen here.
     */
    override suspend fun getBooksFiltered(
     query: String?,
     listingMode: ListingMode?,
     ids: List<Int>?,
     otherIds: List<Int>?,
     sortField: SortField?,
     sortDirection: SortDirection?,
     page: Int,
     isFree: Boolean,
     isAvailable: Boolean,
     timestamp: Long,
     author: String?,
     isDownloaded: Boolean,
     limit: Int
    ): Result<BooksList> {
    return try {
           // Each list is flattened with joinToString(), whose default separator is a comma and a
           // space. For example, ids = [3, 7] becomes "3, 7", and a null list sends a null
           // language. The booleans become 1 or 0 (isAvailable = true gives available = 1). The
           // sort direction is sent as the enum constant's name, so renaming a SortDirection
           // constant changes the value on the wire.
           val response = booksApi.searchBooksAdvanced(
               sort_field = sortField?.getKey(),
               mode =  listingMode?.value,
               q = query,
               language= ids?.joinToString(),
               tag_id = otherIds?.joinToString(),
               limit = limit,
               page = page,
               sort = sortDirection?.name,
               available = if(isAvailable) 1 else 0,
               downloaded = if (isDownloaded) 1 else 0,
               author = author
           )
         // The API response is converted to a BooksList before it is wrapped, so callers never see
         // the raw response type.
         Result.Success( toBooksList(response))
       } catch (ex: Exception) {
           ex.printStackTrace()
           // Failure carries both the mapped API error for display and the original exception for
           // callers that need the cause.
           Result.Failure(toApiError(ex), ex)
       }
    }

    override suspend fun getAllUserDownloadBook(isbn: String): Result<BooksList> {
        TODO("Not yet implemented")
    }

    override suspend fun getAllUserFavoriteBook(title: String): Result<BooksList> {
        TODO("Not yet implemented")
    }

    override suspend fun getAllUserReadsBook(name: String): Result<BooksList> {
        TODO("Not yet implemented")
    }

    /**
     * Fetches the books related to bookId and returns them as a BooksList. It uses the same
     * convert-or-fail pattern as getBooksFiltered.
     */
    override suspend fun getSimilarBooks(bookId: Long): Result<BooksList> {
        return try {
            val response = booksApi.getSimilarBooks(bookId)
           // An empty response still reaches this line, and its result depends only on what
           // toBooksList returns for it.
           Result.Success( toBooksList(response))
        } catch (ex: Exception) {
            ex.printStackTrace()
            Result.Failure(toApiError(ex),ex)
        }
    }

    override suspend fun marksMultiReadsBooks(ids: List<Long>): Result<List<Long>> {
        TODO("Not yet implemented")
    }

    override suspend fun changeMultiBooksDownloadState(ids: List<Long>,
                                     state: DownloadState): Result<List<Long>> {
        TODO("Not yet implemented")
    }

    /**
     * Loads one book by id and converts the bookDetails part of the response. The conversion can
     * yield null, so this method has two kinds of failure: a thrown exception and a response that
     * cannot be mapped.
     */
    override suspend fun getBookDetails(bookId: Long): Result<Book> {
        return try {
            val response = booksApi.getBookDetails(bookId)
            val book = toBookDetails(response.bookDetails)

            // A null result from toBookDetails is handled here without an exception being thrown.
            // The Failure built in this branch holds only a plain exception and no toApiError
            // value, so callers cannot read an API error from it.
            if (book == null) {
                // This return leaves the function directly, while the else branch below supplies
                // the value of the try expression. Both paths end with the same function result.
                return Result.Failure(
                    exception = Exception("can't get book details")
                )
            }else {
                Result.Success(book)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Result.Failure(toApiError(ex),ex)
        }
    }

    override suspend fun getBookDownloadLinks(ids: LongArray): Result<BookDownloadResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun updateAllBooksTextHighlight(highlights: List<Highlight>): Result<List<Long>> {
        TODO("Not yet implemented")
    }

    override suspend fun textSearchCount(
        name: String,
        bookId: Long,
    ): Result<Long> {
        TODO("Not yet implemented")
    }

    override suspend fun getBookIndex(bookId: Long): Result<List<IndexItem>> {
        TODO("Not yet implemented")
    }

    /**
     * Fetches the book's index in one call and tags each entry with the requesting bookId.
     */
    override suspend fun getCompleteIndex(bookId: Long): Result<List<IndexItem>> {
        return try {
            // The arguments null and 1 are passed as fixed values on every call. Only bookId
            // varies between calls.
            val response = booksApi.getBooksIndex(bookId, null, 1)
            // toIndexItem receives bookId along with each raw item, so every IndexItem is linked
            // back to the book that was asked for. An empty list from the API gives Result.Success
            // with an empty list, not a Failure.
            val list = response.list.map { bookIndexItem ->
                toIndexItem(bookIndexItem, bookId)
            }
            Result.Success(list)
        } catch (ex: Exception) {
            ex.printStackTrace()
            Result.Failure(toApiError(ex),ex)
        }
    }

    override suspend fun addCategories(
        bookId: Long,
        ids: List<Int>,
    ): Result<Long> {
        TODO("Not yet implemented")
    }

    override suspend fun saveAllIndex(
        bookId: Long,
        items: List<IndexItem>,
    ): Result<Long> {
        TODO("Not yet implemented")
    }

    override suspend fun addNote(category: Note): Result<Note> {
        TODO("Not yet implemented")
    }

    override suspend fun deleteCategory(category: Note) {
        TODO("Not yet implemented")
    }

    override suspend fun getPageHighlights(bookId: Long): List<Highlight> {
        TODO("Not yet implemented")
    }

    override suspend fun deleteNote(category: Note): Result<String> {
        TODO("Not yet implemented")
    }

    override suspend fun getBookNotes(bookId: Long): List<Note> {
        TODO("Not yet implemented")
    }

    override suspend fun getPageNotes(bookId: Long): List<Note> {
        TODO("Not yet implemented")
    }

    override suspend fun changeBooksDownloadStatus(
        bookId: Long,
        state: DownloadState,
    ): Result<Long> {
        TODO("Not yet implemented")
    }

    override suspend fun getBookHighlights(bookId: Long): List<Highlight> {
        TODO("Not yet implemented")
    }

    override suspend fun updateFavoriteBooks(ids: List<Long>): Result<List<Long>> {
        TODO("Not yet implemented")
    }

    override suspend fun checkBooks(ids: List<Long>): Result<List<app.bookcheck.BookStatus>> {
        TODO("Not yet implemented")
    }

    override suspend fun getRecentBookSearchKeywords(bookId: Long): Result<List<String>> {
        TODO("Not yet implemented")
    }

    override suspend fun removeBookSearchKeyword(bookId: Long, keyword: String): Result<Unit> {
        TODO("Not yet implemented")
    }

    override suspend fun saveBookSearchKeyword(
        bookId: Long,
        format: String,
    ): Result<String> {
        TODO("Not yet implemented")
    }

    override suspend fun saveAllParts(
        fileId: Long,
        data: List<Part>,
    ): Result<Long> {
        TODO("Not yet implemented")
    }

    override suspend fun postComment(
        content: String,
        pageId: Long,
        linkId: Long,
        anchor: String,
        path: String,
        time: Int,
    ): Result<DataIdResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun getPageById(bookId: Long): Result<Page> {
        TODO("Not yet implemented")
    }

    override suspend fun isPageBookmarked(bookId: Long): Page {
        TODO("Not yet implemented")
    }

    override suspend fun setPageBookmarked(pageId: Long, bookmarked: Boolean) {
        TODO("Not yet implemented")
    }

    override suspend fun getPageByBookId(
        bookId: Long,
        serieId: Long,
    ): Result<Page> {
        TODO("Not yet implemented")
    }

    override suspend fun removeBookFromCollection(bookId: Long, date: Int): Result<String> {
        TODO("Not yet implemented")
    }

    override suspend fun deleteUserComment(
        token: String,
        fileId: Long,
        commentId: Long,
    ): Result<String> {
        TODO("Not yet implemented")
    }

    override suspend fun deleteUserBookmarks(
        token: String,
        bookId: Long,
        userId: Long,
    ): Result<Boolean> {
        TODO("Not yet implemented")
    }

    override suspend fun unFavoriteBook(
        token: String,
        bookId: Long,
    ): Result<Boolean> {
        TODO("Not yet implemented")
    }

    override suspend fun addAuthors(
        bookId: Long,
        categories: List<Author>,
    ): Result<Long> {
        TODO("Not yet implemented")
    }

    override suspend fun updateHighlightsUniversalId(
        fileId: Long,
        fileHash: Long,
    ): Result<Long> {
        TODO("Not yet implemented")
    }

    override suspend fun sendBookReport(
        token: String,
        id: Long,
        degree: String,
        info: String,
        userCount: String,
        userMail: String,
    ): Result<Long> {
        TODO("Not yet implemented")
    }

    override suspend fun setAsDownloaded(name: Long): Result<Long> {
        TODO("Not yet implemented")
    }

    override suspend fun insertOrUpdateAll(books: List<Book>): Result<List<Long>> {
        TODO("Not yet implemented")
    }

    override suspend fun getBookAuthors(bookId: Long): Result<BookAuthor> {
        TODO("Not yet implemented")
    }

    override suspend fun updateBookDetails(bookId: Long): Result<Book> {
        TODO("Not yet implemented")
    }

    override suspend fun getBookById(bookId: Long): Book {
        TODO("Not yet implemented")
    }

    override suspend fun getBookTitle(bookId: Long): String {
        TODO("Not yet implemented")
    }

    override suspend fun deleteBookPage(bookId: Long): Result<Long> {
        TODO("Not yet implemented")
    }

    override suspend fun updateHighlightSimilarityIndex(
        bookId: Long,
        viewCount: Int,
    ): Result<Int> {
        TODO("Not yet implemented")
    }

    override suspend fun addFavoriteBook(
        token: String,
        fileId: Long,
    ): Result<Boolean> {
        TODO("Not yet implemented")
    }

    override suspend fun addBookmarks(
        token: String,
        bookId: Long,
        fileId: Long,
        format: String,
    ): Result<Boolean> {
        TODO("Not yet implemented")
    }

    override suspend fun unDownloadsBook(
        token: String,
        bookId: Long,
    ): Result<Boolean> {
        TODO("Not yet implemented")
    }

    override suspend fun addBooksTextHighlight(
        token: String,
        highlight: Highlight,
    ): Result<DataIdResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun addBookSession(session: BookSession)  {
        TODO("Not yet implemented")
    }

    // The API offers no book status, so this always reports a failure.
    override suspend fun getBookStatus(bookId: Long): Result<BookStatus> {
        return try {
            // The message includes the requested id; for example, bookId 42 yields "status for
            // book id:42 not found". content is set to null on purpose, so callers get no partial
            // BookStatus.
            Result.Failure(
                exception = Exception("status for book id:$bookId not found"),
                content = null
            )
        }catch (ex: Exception) {
            ex.printStackTrace()
            Result.Failure(
                exception = ex,
                content = null
            )
        }
    }

    override suspend fun getAllLocalBookmarkedPages(): Result<List<Page>> {
        TODO("Not yet implemented")
    }

    override suspend fun getCollectionBooks(
        bookId: Long,
        sortField: SortField,
        ids: List<Int>,
        otherIds: List<Int>,
    ): Result<List<Book>> {
        TODO("Not yet implemented")
    }

    override suspend fun getBookmarkedPages(bookId: Long): List<Page> {
        TODO("Not yet implemented")
    }

    override suspend fun saveAllPages(
        bookId: Long,
        series: List<Page>,
    ): Result<Long> {
        TODO("Not yet implemented")
    }

    override suspend fun removeHighlight(name: Long): Result<Highlight> {
        TODO("Not yet implemented")
    }

    override suspend fun getNote(bookId: Long): Result<Note> {
        TODO("Not yet implemented")
    }

    override suspend fun addViewBook(
        token: String,
        bookId: Long,
        userId: String,
    ): Result<Boolean> {
        TODO("Not yet implemented")
    }

    override suspend fun updateNoteSimilarityIndex(
        bookId: Long,
        fileId: Int,
    ): Result<Int> {
        TODO("Not yet implemented")
    }

    override suspend fun getUserBookmarks(
        token: String,
        bookId: Long,
    ): Result<List<BookmarksData>> {
        TODO("Not yet implemented")
    }

    override suspend fun getAllBooksTextHighlight(
        token: String,
        fileId: Long,
    ): Result<List<TextHighlightData>> {
        TODO("Not yet implemented")
    }

    override suspend fun removeBooksTextHighlight(
        token: String,
        bookId: Long,
        highlightId: Long,
    ): Result<Boolean> {
        TODO("Not yet implemented")
    }

    override suspend fun addReadsBook(
        token: String,
        bookId: Long,
        userId: String,
    ): Result<Boolean> {
        TODO("Not yet implemented")
    }

    override suspend fun getUserBookComment(
        token: String,
        fileId: Long,
        fileName: String,
    ): Result<List<CommentsResponse>> {
        TODO("Not yet implemented")
    }

    override suspend fun loadMoreSearch(
        token: String,
        fileId: Long,
        date: Int,
    ): Result<List<Page>> {
        TODO("Not yet implemented")
    }

    override suspend fun updateNoteUniversalId(
        fileId: Long,
        fileHash: Long,
    ): Result<Long> {
        TODO("Not yet implemented")
    }

    override suspend fun addHighlight(highlight: Highlight): Result<Highlight> {
        TODO("Not yet implemented")
    }

    override fun getBookFlow(bookId: Long): androidx.paging.DataSource.Factory<Int, Page> {
        TODO("Not yet implemented")
    }


    override suspend fun getUserBooks(
        type: Int,
        fileId: String,
    ): Result<LibraryContent> {
        TODO("Not yet implemented")
    }

    override suspend fun searchInBookPages(
        token: String,
        fileId: Long,
        date: Boolean,
    ): Result<List<Page>> {
        TODO("Not yet implemented")
    }
}
