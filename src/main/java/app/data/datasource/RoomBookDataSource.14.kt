package app.data.datasource

import androidx.paging.DataSource
import androidx.sqlite.db.SimpleSQLiteQuery
import app.author.Author
import app.author.db.AuthorDao
import app.book.dao.BookAuthorCrossRef
import app.book.dao.BookDao
import app.books.SortField
import app.data.LibraryDataSource
import app.data.Result
import app.data.entity.page.PageDao
import app.reader.model.Book
import app.reader.model.Highlight
import app.reader.model.IndexItem
import app.reader.model.Page
import app.ui.util.toAuthorEntity
import app.ui.util.toBook
import app.ui.util.toDomain
import app.ui.util.toErrorMessage
import app.ui.util.toHighlight
import app.ui.util.toPageEntity
import my.gardatra.grandlibrary.data.api.BooksAPI

class RoomBookDataSource(
    private val booksApi: BooksAPI,
    private val bookDao: BookDao,
    private val cacheStore: PageDao,
    private val authorDao: AuthorDao
) : LibraryDataSource {

    override suspend fun getAllLocalFavoriteBooks(): Result<List<Book>> {
        return try {
            val entities = bookDao.getAllBookEntities()
            Result.Success(entities.map { it.toBook() })
        } catch (e: Exception) {
            e.printStackTrace()
            // Local read failures carry no message, unlike the API calls, which use
            // toErrorMessage().
            Result.Error(null, e)
        }
    }

    override suspend fun addAuthors(bookId: Long, authors: List<Author>): Result<Long> {

        return try {

            // Save each author and create its cross-reference entity
            val crossRefs = authors.map { author ->
                val authorEntity = author.toAuthorEntity(0L)
                authorDao.deleteAuthor(authorEntity)
                BookAuthorCrossRef(
                    bookId = bookId,
                    authorId = author.id
                )
            }
            // All cross-references go in one call after the loop. Any exception, including one
            // thrown inside the loop, returns Error instead of bookId.
            bookDao.insertBookAuthorCrossRefs(crossRefs)
            Result.Success(bookId)
        } catch (e: Exception) {
            Result.Error(exception = e)
        }
    }


    override suspend fun unDownloadsBook(key: String, bookId: Long): Result<Boolean> {
        return try {
            // Success(true) only means the call returned without throwing; the response is not
            // inspected.
            booksApi.unDownloadsBook(key, bookId)
            Result.Success(true)
        } catch (e: Exception) {
            Result.Error(e.toErrorMessage(), e)
        }
    }

    override suspend fun unFavoriteBook(key: String, bookId: Long): Result<Boolean> {
        return try {
            booksApi.unFavoriteBook(key, bookId)
            Result.Success(true)
        } catch (e: Exception) {
            Result.Error(e.toErrorMessage(), e)
        }
    }

    fun buildBooksQuery2(
        sortBy: SortField,
        authorIds: List<Int>,
        categoryIds: List<Int>,
        limit: Int,
        language: String
    ): SimpleSQLiteQuery {
        // Build the SQL query string manually; the language is bound as an argument
        val queryBuilder = StringBuilder()
        // Only language is bound as an argument; the id lists, sort field, direction and limit are
        // spliced into the SQL text. An empty id list drops both its JOIN and its IN clause, so it
        // means no filter rather than no rows. With authorIds = [3, 7], joinToString() gives
        // "IN(3, 7)".
        queryBuilder.append(
            """SELECT * FROM BookEntity
            ${if (authorIds.isEmpty()) "" else "INNER JOIN BookAuthorCrossRef ON BookAuthorCrossRef.book_id = BookEntity.book_id"}
            ${if (categoryIds.isEmpty()) "" else "INNER JOIN CategoryBookCrossRef ON CategoryBookCrossRef.book_id = BookEntity.book_id "}
                WHERE reads = 1 AND language = ?
            ${if (authorIds.isEmpty()) "" else "AND BookAuthorCrossRef.author_id IN(${authorIds.joinToString()}) "}
            ${if (categoryIds.isEmpty()) "" else "AND CategoryBookCrossRef.category_id IN(${categoryIds.joinToString()}) "}
                ORDER BY ${sortBy.apiName} ${getSortDirection(sortBy).name}
                LIMIT $limit"""
        )

        // Return SimpleSQLiteQuery from the raw query string
        return SimpleSQLiteQuery(queryBuilder.toString(), arrayOf<Any?>(language))
    }

    override suspend fun saveAllPages(bookId: Long, pages: List<Page>): Result<Long> {
        return try {
            // Pages are written one at a time, so a failure partway leaves the earlier pages
            // written and still returns Error.
            pages.map { it.toPageEntity() }.forEach { bookDao.updateBookStatus(it) }
            Result.Success(bookId)
        } catch (e: Exception) {
            Result.Error(exception = e)
        }
    }


    override suspend fun isPageBookmarked(id: Long): Page? {
        // Returns null when no detail row exists. Exceptions are not caught here and reach the
        // caller.
        val item = bookDao.getBookDetailById(id)
        return item?.let { it.page.toDomain(it.part.toDomain()) }
    }

    override suspend fun getPageByBookId(
        bookId: Long,
        pageId: Long
    ): Result<Page> {

        return try {
            val item = bookDao.getBookDetailByIdAndVersion(bookId, pageId)
            Result.Success(item.let { it.page.toDomain(it.part.toDomain()) })
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(null, e)
        }

    }

    override suspend fun getBookAuthorsList(id: Long): Result<List<IndexItem>> {
        TODO("Not yet implemented")
    }

    override suspend fun getPageHighlights(id: Long): List<Highlight> {
        // Not wrapped in try, so DAO errors propagate instead of becoming a Result.Error.
        val authors = bookDao.getBookFileLinks(id).map { it.toHighlight() }
        return authors
    }

    override fun getBookFlow(bookId: Long): DataSource.Factory<Int, Page> {
        // Paging applies this mapping to each item as it loads, not to the whole list up front.
        return bookDao.getBookPages(bookId).map { it.page.toDomain(it.part.toDomain()) }
    }

}
