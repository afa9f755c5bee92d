package app.data.datasource

import android.util.Log
import app.author.db.AuthorDao
import app.book.dao.BookDao
import app.book.dao.BookEntity
import app.book.dao.BookWithExtras
import app.books.SortDirection
import app.books.SortField
import app.data.ApplicationPrefs
import app.data.LibraryDataSource
import app.data.Result
import app.data.entity.page.PageDao
import app.reader.model.Book
import app.reader.model.BookStatus
import app.reader.model.DataIdResponse
import app.reader.model.DownloadState
import app.reader.model.Highlight
import app.reader.model.IndexItem
import app.ui.util.toApiError
import app.ui.util.toBook
import app.ui.util.toBookAuthor
import app.ui.util.toBookWithDetails
import app.ui.util.toCategory
import app.ui.util.toDataIdResponse
import app.ui.util.toHighlight
import app.ui.util.toHighlightEntity
import app.ui.util.toIndexEntity
import my.gardatra.grandlibrary.data.api.BooksAPI

class RoomBookDataSource(
    private val booksApi: BooksAPI,
    private val bookDao: BookDao,
    private val pageDao: PageDao,
    private val authorDao: AuthorDao,
    private val applicationPrefs: ApplicationPrefs
) : LibraryDataSource {

    override suspend fun addHighlight(highlight: Highlight): Result<Highlight> {
        return try {
            val id = bookDao.insertBookFileLinks(highlight.toHighlightEntity())
            // The row is read back by its generated id, so the returned Highlight carries the
            // stored id and values.
            val entity = bookDao.getFileLinksById(id)
            Result.Success(toHighlight(entity))
        } catch (e: Exception) {
            // Local database errors have no ApiError; only the cause is kept.
            Result.Failure(error = null, cause = e)
        }
    }

    fun SortField.getSortDirection(): SortDirection {
        // Only AUTHOR_A_Z sorts ascending; every other field sorts descending.
        return if (this == SortField.AUTHOR_A_Z) {
            SortDirection.ASC
        } else {
            SortDirection.DESC
        }
    }

    override suspend fun postComment(
        comment: String,
        pageId: Long,
        bookId: Long,
        userInitial: String,
        userColor: String,
        fontSize: Int
    ): Result<DataIdResponse?> {
        return try {
            val response = booksApi.postComment(
                comment,
                pageId,
                bookId,
                userInitial,
                userColor,
                "#ff924d",
                fontSize
            )
            Result.Success(response.toDataIdResponse())
        } catch (e: Exception) {
            // Failures from the API call are mapped to an ApiError, and the original exception is
            // kept as the cause.
            val apiError = e.toApiError()
            Result.Failure(error = apiError, cause = e)
        }
    }

    // Stores the index tree, stopping at an index that is already in the database.
    suspend fun saveBookIndex(index: IndexItem) {
        val isDataInDbExists = bookDao.getBookMetaPair(index.bookId, index.indexId) != null
        if (isDataInDbExists) {
            return
        }
        val id = bookDao.insertBookStatus(index = index.toIndexEntity())
        Log.d("book.ds","index.title: ${index.title}, index.bookId: ${index.bookId}, id: $id")
        // A parent is inserted before its children, depth first. Once a node already exists, its
        // whole subtree is skipped.
        index.children.forEach { saveBookIndex(it) }
    }

    override suspend fun getReadsBooks(
        sortField: SortField,
        query: String,
        authorIds: List<Int>,
        categoryIds: List<Int>,
        pageSize: Int
    ): Result<List<Book>> {
        try {
            val buildSortedQuery =
                buildBooksQuery2(
                    sortField = sortField,
                    authorIds = authorIds,
                    categoryIds = categoryIds,
                    limit = pageSize,
                    query = query
                )

            val results: List<BookWithExtras> =
                bookDao.selectBookAuthorPairs(buildSortedQuery)

            return Result.Success(results.map { toBook(it) })
        } catch (ex: Exception) {
            return Result.Failure(error = null, cause = ex)
        }
    }

    /**
     * Unlike saveBookIndex, this inserts every node with no existence check, so re-saving a tree
     * relies on insertBookStatus's own conflict handling.
     */
    suspend fun saveIndexItem(index: IndexItem) {
        bookDao.insertBookStatus(index = index.toIndexEntity())
        index.children.forEach { saveIndexItem(it) }
    }

    override suspend fun getBookStatus(bookId: Long): Result<BookStatus> {
        return try {
            val status = bookDao.getBookStatusById(bookId);

            // A missing status row is a Failure with no ApiError, only a cause naming the book id.
            if (status == null) {
                Result.Failure(error = null, cause = Exception("status for book id:$bookId not found"))
            } else {
                Log.d("book-ds","bookId = $bookId, downloaded = ${status.downloadStatus}")
                Result.Success(
                    BookStatus(
                        bookId = status.bookId,
                        downloaded = DownloadState.valueOf(status.downloadStatus),
                        favourite = status.favourite
                    )
                )
            }
        } catch (ex: Exception) {
            Result.Failure(error = null, cause = ex)
        }
    }

    suspend fun BookEntity.withAuthorsAndCategories(): Book {
        // Null from either lookup is passed on as null rather than an empty list.
        val authors = bookDao.getAuthorsOfBook(bookId)?.map { it.toBookAuthor(null) }
        val categories = bookDao.getBookExtras(bookId)?.map { it.toCategory() }
        return toBookWithDetails(authors = authors, categories = categories)
    }

    override suspend fun getBookTitle(bookId: Long): String? {
        return bookDao.getBookById(bookId)?.title
    }
}
