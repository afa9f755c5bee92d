package app.data.datasource

import android.util.Log
import androidx.sqlite.db.SimpleSQLiteQuery
import app.author.db.AuthorDao
import app.book.dao.BookAuthorCrossRef
import app.book.dao.BookDao
import app.data.entity.page.PageDao
import app.cache.category.dao.CategoryBookCrossRef
import app.ui.util.toApiError
import app.ui.util.toBook
import app.ui.util.toBookStatus
import app.ui.util.toDownloadResponse
import app.ui.util.toEntity
import app.data.LibraryDataSource
import app.data.Result
import app.books.SortField
import app.reader.model.Book
import app.reader.model.BookDownloadResponse
import app.reader.model.BookStatus
import my.gardatra.grandlibrary.data.api.BooksAPI

/**
 * LibraryDataSource backed by the local Room DAOs, with BooksAPI used only for download links.
 */
class RoomBookDataSource(
    private val booksApi: BooksAPI,
    private val bookDao: BookDao,
    private val cacheStore: PageDao,
    private val authorDao: AuthorDao
) : LibraryDataSource {

    /**
     * Returns books marked LOCAL_DELETE in one language, optionally filtered by authors and
     * categories. Any exception becomes Failure with a null error.
     */
    override suspend fun getAllLocalDeleteDownloadedBooks(
        sortField: SortField,
        language: String,
        authorIds: List<Int>,
        categoryIds: List<Int>,
        limit: Int
    ): Result<List<Book>> {
        return try {
            val query = StringBuilder("SELECT * FROM BookEntity ")
            // Each join is added only when its id list is non-empty, so an empty list means no
            // filter rather than no match.
            if (authorIds.isNotEmpty()) {
                query.append("INNER JOIN BookAuthorCrossRef ON BookAuthorCrossRef.book_id = BookEntity.book_id ")
            }
            if (categoryIds.isNotEmpty()) {
                query.append("INNER JOIN CategoryBookCrossRef ON CategoryBookCrossRef.book_id = BookEntity.book_id ")
            }
            query.append("WHERE downloadStatus = 'LOCAL_DELETE' " + " AND language = ?")
            if (authorIds.isNotEmpty()) {
                // Ids are Ints written straight into the SQL, e.g. [2, 5] gives "IN(2, 5)". Only
                // language is a bound argument.
                query.append("AND BookAuthorCrossRef.author_id IN(${authorIds.joinToString()}) ")
            }
            if (categoryIds.isNotEmpty()) {
                query.append("AND CategoryBookCrossRef.category_id IN(${categoryIds.joinToString()}) ")
            }
            query.append("ORDER BY ${sortField.apiName} ${getSortDirection(sortField).name} ")

            Result.Success(
                bookDao.selectBooks(SimpleSQLiteQuery(query.toString(), arrayOf<Any?>(language))).map { it.toBook() }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(null, e)
        }
    }

    override suspend fun getAllBooks(): Result<List<Book>> {
        return try {
            Result.Success(bookDao.getRecentBooks().map { it.toBook() })
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(null, e)
        }
    }

    override suspend fun marksMultiReadsBooks(ids: List<Long>): Result<List<Long>> {
        return try {
            // Only ids found in the table are updated, but the full input list is returned as
            // Success.
            bookDao.getBooksByIds(ids).onEach { it.reads = 1 }.let {
                bookDao.updateBooks(it)
            }
            Result.Success(ids)
        } catch (e: Exception) {
            Result.Failure(exception = e)
        }
    }

    override suspend fun setBookFavorite(id: Long, favourite: Boolean) {
        bookDao.updateBookReads(id, if (favourite) 1 else 0)
    }

    override suspend fun toggleBookFavourite(book: Book): Result<BookStatus> {

        try {
            // A stored book has its flag flipped and returns early. A book not yet stored falls
            // through and is inserted as a favourite.
            bookDao.getBookById(bookId = book.id)?.apply {
                favourite = !favourite
            }?.let {
                bookDao.updateBook(it)
                return Result.Success(it.toBookStatus())
            }

            Log.d(
                "filter",
                "insert book ${book.title}, categories:${book.categories?.map { c -> "${c.id}:${c.name}" }}, authors:${book.authors?.map { a -> "${a.id}:${a.name}" }}"
            )

            // Author and category links are written before the book row itself.
            book.authors?.forEach { a ->
                bookDao.updateBookAuthorCrossRef(BookAuthorCrossRef(book.id, a.id))
            }

            book.categories?.forEach { c ->
                bookDao.updateBookCrossRefs(CategoryBookCrossRef(c.id, book.id))
            }

            val entity = book.toEntity()
            entity.favourite = true

            bookDao.insertBook(entity)
            return Result.Success(entity.toBookStatus())
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.Failure(null, e)
        }
    }

    override suspend fun getBookDownloadLinks(ids: LongArray): Result<BookDownloadResponse> {
        val downloadLinks = try {
            // All ids go in as one comma-separated string, e.g. [3, 7] becomes "3, 7".
            booksApi.getBookDownloadLinks(arrayOf(ids.joinToString()))
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.Failure(e.toApiError(), e)
        }
        // Errors from mapping the response are reported the same way as network errors.
        return try {
            Log.d("book", "links response: $downloadLinks")

            Result.Success(downloadLinks.toDownloadResponse())
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(e.toApiError(), e)
        }
    }

    override suspend fun getRecentBooks(): Result<List<Book>> {
        return try {
            Result.Success(bookDao.getAllBooks().map { it.toBook() })
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(null, e)
        }
    }
}
