package app.data.datasource

import android.util.Log
import app.author.db.AuthorDao
import app.book.dao.BookDao
import app.books.SortField
import app.data.LibraryDataSource
import app.data.Result
import app.data.entity.page.PageDao
import app.reader.model.Book
import app.reader.model.LibraryContent
import app.reader.model.Page
import app.reader.model.ReadingStatistics
import app.ui.util.mapToBookEntity
import app.ui.util.toBook
import app.ui.util.toBookCollection
import app.ui.util.toFavouriteBook
import app.ui.util.toPageModel
import app.ui.util.toPartModel
import my.gardatra.grandlibrary.data.api.BooksAPI
import java.util.Calendar
import java.util.Date

/**
 * Every method catches any Exception and returns Result.Failure with null data, so callers receive
 * errors only as values, never as thrown exceptions.
 */
class RoomBookDataSource(
    val booksAPI: BooksAPI,
    val bookDao: BookDao,
    val cacheStore: PageDao,
    val authorDao: AuthorDao
) : LibraryDataSource {

    override suspend fun getUserBooks(
        type: Int,
        query: String
    ): Result<LibraryContent?>{
        // A failure in any one DAO call fails the whole load, so no partial LibraryContent is ever
        // returned.
        return try {
            val downloadedBooks = bookDao.selectBooksByQuery(
                query = buildDownloadedBooksQuery(type, query)
            ).map { it.toBook() }

            val favoriteBooks = bookDao.selectBookAuthorLinks(
                query = buildBooksQuery(
                    sortField = SortField.TITLE,
                    authorIds = emptyList(),
                    categoryIds = emptyList(),
                    limit = type,
                    language = query
                )
            ).map { it.toFavouriteBook() }
            // Collections with no book in the `query` language are dropped, and at most `type` are
            // kept, in DAO order.
            val collections = bookDao.getAllBookInfos()
                .filter { it.books.isNotEmpty() && it.books.any { book -> book.language == query } }
                .take(type)
                .map { bookInfo ->
                    bookInfo.collection.toBookCollection(ArrayList(bookInfo.books.map { it.toBook() }))
                }
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            val currentDay = calendar.get(Calendar.DAY_OF_MONTH)

            // A null count becomes 0, so ReadingStatistics always gets a number.
            val thisWeek = bookDao.insertKeywordByText(query)?:0
            val thisMonth = bookDao.insertByName(query)?: 0
            val thisYear = bookDao.insertBibliography(query)?: 0
            // Integer division truncates: 20 / 7 gives 2, and 29 / 30 gives 0.
            val weeklyStatistics = ReadingStatistics(thisWeek,thisMonth/ 7,thisYear/30)
            val readyBooks = bookDao.getBooksByTitle("READY").map { it.toBook() }
            Result.Success(
                LibraryContent(
                    lastOpenedBooks = readyBooks,
                    downloadedBooks = downloadedBooks,
                    favouriteBooks = favoriteBooks,
                    collectionBooks = collections,
                    statistics = weeklyStatistics
                )
            )

        }catch (exception: Exception){
            Result.Failure(
                null,
                exception = exception
            )
        }
    }

    override suspend fun insertOrUpdateAll(books: List<Book>): Result<List<Long>> {
        return try {
            Log.i("data", "\ud83d\udc49 insert all books")
            // Logs every title at debug level, so a large batch produces one long line.
            Log.d("data", "\u27a1\ufe0f books titles= ${books.map{it.title}.joinToString()}")
            val entities = books.map {    mapToBookEntity(it) }
            val ids = bookDao.insertBooks(entities)
            Result.Success(
                data = ids
            )
        }catch (exception: Exception){
            Result.Failure(
                null,
                exception = exception
            )
        }
    }

    override suspend fun searchInBookPages(
        query: String,
        bookId: Long,
        inSameSeries: Boolean
    ): Result<List<Page>> {
        return try {
            // The `%` wrappers make this a substring match, and any `%` or `_` inside `query` also
            // acts as a wildcard.
            val pagesWithPart = if (inSameSeries){
                cacheStore.searchPageWithParts(
                    search = "%$query%",
                    bookId = bookId,
                    partId = 0
                )
            }else{
                cacheStore.searchPageWithPartsInRange(
                    search = "%$query%",
                    bookId = bookId,
                    partId = 0
                )
            }
            Result.Success(
                data = pagesWithPart.map {
                    it.page.toPageModel(it.part.toPartModel())
                }
            )

        }catch (exception: Exception){
            Result.Failure(
                null,
                exception = exception
            )
        }
    }

}
