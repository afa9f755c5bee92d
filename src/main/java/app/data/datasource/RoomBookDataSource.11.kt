package app.data.datasource

import android.util.Log
import androidx.sqlite.db.SimpleSQLiteQuery
import app.author.db.AuthorDao
import app.book.dao.BookDao
import app.books.SortField
import app.data.LibraryDataSource
import app.data.Result
import app.data.entity.page.PageDao
import app.reader.model.Book
import app.reader.model.BookAuthor
import app.reader.model.Note
import app.reader.model.Page
import app.ui.util.toBook
import app.ui.util.toBookAuthor
import app.ui.util.toNoteEntity
import app.ui.util.toPage
import app.ui.util.toPageWithPart
import my.gardatra.grandlibrary.data.api.BooksAPI

class RoomBookDataSource constructor(
    private val booksApi: BooksAPI,
    private val bookDao: BookDao,
    private val cacheStore: PageDao,
    private val authorDao: AuthorDao
) : LibraryDataSource {

    // This method returns bookAuthor for given bookId
    override suspend fun getBookAuthors(bookId: Long): Result<BookAuthor> {
        return try {
            // A missing row becomes a Failure with an explanatory exception, so callers never get
            // a Success holding null.
            bookDao.getBookAuthorsById(bookId)?.let { Result.Success(it.toBookAuthor()) }
                ?: Result.Failure(null, Exception("bookAuthor is null"))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(null, e)
        }
    }

    // This method returns favorite books from local database
    override suspend fun getAllFavorites(): Result<List<Book>> {
        return try {
            Result.Success(bookDao.getFavouriteBooks().map { it.toBook() })
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(null, e)
        }
    }

    // This method returns all locally bookmarked pages
    override suspend fun getAllLocalBookmarkedPages(): Result<List<Page>> {
        return try {
            // Each row's page is combined with its part, converted to a Page.
            Result.Success(bookDao.getAllBookDetails().map { it.page.toPageWithPart(it.part.toPage()) })
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(null, e)
        }
    }

    // Builds a raw query for ready books in the given language, optionally filtered by authors and categories
    override suspend fun getDownloadMangerBook(
        field: SortField,
        language: String,
        authorIds: List<Int>,
        categoryIds: List<Int>,
        count: Int
    ): Result<List<Book>> {
        return try {
            val queryBuilder = StringBuilder()
            queryBuilder.append("SELECT * FROM BookEntity ")
            // The joins and their IN filters are added only for non-empty lists, so an empty list
            // means no filter on that field rather than no rows.
            if (authorIds.isNotEmpty()) {
                queryBuilder.append("INNER JOIN BookAuthorCrossRef ON BookAuthorCrossRef.book_id = BookEntity.book_id ")
            }
            if (categoryIds.isNotEmpty()) {
                queryBuilder.append("INNER JOIN CategoryBookCrossRef ON CategoryBookCrossRef.book_id = BookEntity.book_id ")
            }
            queryBuilder.append("WHERE downloadStatus = 'READY' AND language = ? ")
            if (authorIds.isNotEmpty()) {
                queryBuilder.append("AND BookAuthorCrossRef.author_id IN(${authorIds.joinToString()}) ")
            }
            if (categoryIds.isNotEmpty()) {
                queryBuilder.append("AND CategoryBookCrossRef.category_id IN(${categoryIds.joinToString()}) ")
            }
            // Column names and sort direction cannot be bound as "?" parameters, so they are
            // spliced into the text. Direction is the enum name returned by getSortDirection.
            queryBuilder.append("ORDER BY ${field.apiName} ${getSortDirection(field).name} ")

            // Only language is bound as a parameter. The id lists are Ints written inline, so
            // authorIds [3, 7] becomes "IN(3, 7)".
            val rawQuery = SimpleSQLiteQuery(queryBuilder.toString(), arrayOf<Any>(language))
            Result.Success(bookDao.selectBooks(rawQuery).map { it.toBook() })
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(null, e)
        }
    }

    /**
     * Returns null when no row exists. Unlike the other methods, exceptions from the DAO are not
     * caught here.
     */
    override suspend fun getBookById(id: Long): Book? = bookDao.getBookById(id)?.toBook()

    // This method deletes the given note
    override suspend fun deleteNote(bookAuthor: Note): Result<String> {
        return try {
            val note = bookAuthor.toNoteEntity()
            bookDao.deleteBookAuthor(note)
            Result.Success("deleted $bookAuthor")
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(null, e)
        }
    }

    override suspend fun updateNoteSimilarityIndex(bookId: Long, countValue: Int): Result<Int> {
        return try {
            // Passes through the count returned by the DAO.
            val count = bookDao.countDownloadsById(bookId, countValue)
            Result.Success(count)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(null, e)
        }
    }

    // This method deletes the stored content of the given books
    override suspend fun deleteBooksContent(bookIds: List<Long>): Result<List<Long>> {
        // Steps run in this order. If one throws, the later ones are skipped and a Failure is
        // returned.
        try {
            bookDao.deleteBookFiles(bookIds)
            bookDao.deleteBookStatuses(bookIds)
            bookDao.deleteBookRecords(bookIds)
            // mark the books as not downloaded again
            bookDao.updateBookStatusByIds(bookIds, "DOWNLOAD_REQUIRED")
            return Result.Success(bookIds)
        } catch (e: Exception) {
            return Result.Failure(exception = e)
        }
    }

    // This method replaces a note id and returns the new id
    override suspend fun updateNoteUniversalId(oldbookId: Long, newbookId: Long): Result<Long> {
        return try {
            Log.e("updateNoteId", "oldNoteId->{$oldbookId}")
            Log.e("updateNoteId", "newNoteId->{$newbookId}")
            bookDao.countBookStatusPair(oldbookId, newbookId)
            // Returns the new id whatever the DAO call returns.
            Result.Success(newbookId)
        } catch (e: Exception) {
            Result.Failure(null, e)
        }
    }

}
