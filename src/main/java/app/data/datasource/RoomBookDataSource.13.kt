package app.data.datasource

import android.util.Log
import androidx.sqlite.db.SimpleSQLiteQuery
import app.author.db.AuthorDao
import app.books.SortField
import app.book.dao.BookDao
import app.book.dao.BookEntity
import app.data.LibraryDataSource
import app.data.Result
import app.data.entity.page.PageDao
import app.reader.model.Book
import app.reader.model.Note
import app.reader.model.Page
import app.ui.util.toBook
import app.ui.util.toNote
import app.ui.util.toPage
import app.ui.util.toPart
import my.gardatra.grandlibrary.data.api.BooksAPI

class RoomBookDataSource(
    private val booksApi: BooksAPI,
    private val bookDao: BookDao,
    private val cacheStore: PageDao,
    private val authorDao: AuthorDao
): LibraryDataSource {


    override suspend fun removeBookFromCollection(bookId: Long, status: Int): Result<String> =

        try {
            // The title is read before the status changes. A missing book yields "" but the update
            // still runs.
            val bookDescription= bookDao.getBookById(bookId)?.title ?:""
            bookDao.updateBookStatusFlag(bookId, status)
            Result.Success(bookDescription)
        } catch (exception: Exception) {
            Result.Failure(exception = exception)
        }

    override suspend fun getBookNotes(bookId: Long): List<Note> {
        return bookDao.getBookAuthorsForBook(bookId).map { it.toNote() }

    }

    override suspend fun getPageNotes(bookId: Long): List<Note> {
        return bookDao.getBookAuthorLinks(bookId).map { it.toNote() }
    }

    override suspend fun loadMoreSearch(
        filterString: String,
        offset: Long,
        limit: Int
    ): Result<List<Page>> {
        return try {
            // The filter is wrapped in % wildcards, so "tea" becomes "%tea%".
            val searchQuery = "%$filterString%"
            Result.Success( cacheStore.searchPageWithParts(searchQuery, offset, limit ).map { it.page.toPage(it.part.toPart()) })

        } catch (exception: Exception) {
            exception.printStackTrace()
            Result.Failure(null, exception)
        }
    }

    override suspend fun favoriteAllBooks(id: List<Long>): Result<List<Long>> {
        return try {
            // Books are flagged in place and saved in one update call. The result echoes the
            // requested ids, even ones with no stored book.
            bookDao.getBooksByIds(id).apply {
                bookDao.updateBooks(map { it.favourite = true; it })
            }

            Result.Success(id)
        } catch (exception: Exception) {
            Result.Failure(exception = exception)
        }
    }

    override suspend fun removeBooksTextHighlight(
        bearerToken: String,
        bookId: Long,
        id: Long
    ): Result<Boolean> {

        return try {
            Log.e("removeHighlight", "--->> $id")
            booksApi.removeBooksTextHighlight(bearerToken, bookId, id)
            Result.Success(true)

        } catch (exception: Exception) {
            exception.printStackTrace()
            Result.Failure(null, exception)
        }
    }

    override suspend fun sendBookReport(
        categoryName: String,
        bookTitle: Long,
        message: String,
        first_name: String,
        email: String,
        phone: String
    ): Result<Long> {
        return try {
            booksApi.sendBookReport(
                categoryName,
                bookTitle,
                message,
                first_name,
                email,
                phone
            )
            // Success returns the bookTitle argument, not anything the API sent back.
            Result.Success(bookTitle)
        } catch (e: Exception) {
            Log.e("sendBookReport", "Failure")

            e.printStackTrace()
            Result.Failure(null, e)
        }
    }


    override suspend fun getDownloadedBooks(
        sort: SortField,
        bookLanguage: String,
        author: MutableList<Int>,
        category: MutableList<Int>,
        status: Int
    ): Result<List<Book>> =

      try {
            val sqlSelect = StringBuilder("SELECT * FROM BookEntity ")

            // Each join is added only when its filter list is non-empty, so it pairs with the IN
            // clause added after the WHERE.
            if (!author.isNullOrEmpty()) sqlSelect.append("INNER JOIN BookAuthorCrossRef ON BookAuthorCrossRef.book_id = BookEntity.book_id ")
            if (!category.isNullOrEmpty()) sqlSelect.append("INNER JOIN CategoryBookCrossRef ON CategoryBookCrossRef.book_id = BookEntity.book_id ")

            // The language is bound as a query argument
            sqlSelect.append("WHERE (downloadStatus = 'READY' OR downloadStatus = 'LOCAL_DELETE') AND language = ?")


            // Author ids are inlined as a comma list, so [3, 7] gives "IN(3, 7)". This clause only
            // applies when the matching join was added above.
            if (!author.isNullOrEmpty()) sqlSelect.append("AND BookAuthorCrossRef.author_id IN(${author.joinToString()}) ")
            if (!category.isNullOrEmpty()) sqlSelect.append("AND CategoryBookCrossRef.category_id IN(${category.joinToString()}) ")

            // Sort column and direction come from SortField, e.g. "ORDER BY <apiName> ASC".
            sqlSelect.append("ORDER BY ${sort.apiName} ${sort.getSortDirection().name} ")


            // The single ? is bound to bookLanguage. Author and category ids are written into the
            // SQL text, so this is the only argument.
            val bookEntities: List<BookEntity> = bookDao.selectBooks(SimpleSQLiteQuery(sqlSelect.toString(), arrayOf(bookLanguage)))

            Result.Success(bookEntities.map {

                it.toBook()
            })
        } catch (exception: Exception) {
            exception.printStackTrace()
            Result.Failure(null, exception)
        }

}
