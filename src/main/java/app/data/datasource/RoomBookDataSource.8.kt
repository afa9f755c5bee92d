package app.data.datasource

import app.author.db.AuthorDao
import app.book.dao.BookDao
import app.data.LibraryDataSource
import app.data.Result
import app.data.entity.page.PageDao
import app.reader.model.BooksList
import app.reader.model.Highlight
import app.reader.model.Note
import app.reader.model.TextHighlightData
import app.ui.util.toApiError
import app.ui.util.toBookAuthorEntity
import app.ui.util.toBooksList
import app.ui.util.toHighlightEntity
import my.gardatra.grandlibrary.data.api.BooksAPI

/**
 * Serves library data from BooksAPI and Room DAOs. Methods returning Result turn any Exception
 * into Result.Failure with toApiError() and the original exception.
 */
class RoomBookDataSource(
    private val booksApi: BooksAPI,
    private val bookDao: BookDao,
    private val cacheStore: PageDao,
    private val authorDao: AuthorDao,
) : LibraryDataSource {

    override suspend fun updateHighlightsUniversalId(highlightId: Long, universalId: Long): Result<Long> = try {
        bookDao.updateBookFavouriteState(highlightId, universalId)
        // Success echoes the highlightId argument and does not depend on how many rows the DAO
        // changed.
        Result.Success(highlightId)
    } catch (e: Exception) {
        Result.Failure(e.toApiError(), e)
    }

    override suspend fun updateHighlightSimilarityIndex(highlightId: Long, similarityIndex: Int): Result<Int> = try {
        Result.Success(bookDao.countBookReads(highlightId, similarityIndex))
    } catch (e: Exception) {
        Result.Failure(e.toApiError(), e)
    }

    override suspend fun deleteUserComment(token: String, bookId: Long, commentId: Long): Result<String> =
        try {
            booksApi.deleteUserComment(token, bookId, commentId)
            // The API response is ignored; success reports only the bookId as text.
            Result.Success(bookId.toString())
        } catch (e: Exception) {
            Result.Failure(e.toApiError(), e)
        }

    override suspend fun textSearchCount(query: String, bookId: Long): Result<Long> = try {
        // Wrapped in wildcards for a substring LIKE match
        Result.Success(cacheStore.countMatchingPages("%$query%", bookId))
    } catch (e: Exception) {
        Result.Failure(e.toApiError(), e)
    }

    override suspend fun getAllUserReadsBook(userId: String): Result<BooksList> = try {
        // Every argument except userId is a literal, so each call sends the same request shape.
        val apiResponse= booksApi.getAllUserReadBook(userId,1,30,"created_at","ASC",1)
        // A conversion error is logged and reported the same way as a request error.
        try {
            Result.Success(apiResponse.toBooksList())
        }catch (e: Exception){
            e.printStackTrace()
            Result.Failure(e.toApiError(), e)
        }
    }catch (e: Exception) {
        e.printStackTrace()
        Result.Failure(e.toApiError(), e)
    }

    /**
     * No try here or in markBookRead and deleteCategory, so DAO exceptions reach the caller
     * instead of becoming a Result.
     */
    override suspend fun updateBookProgress(bookId: Long, progress: Int) {
        bookDao.countBookStatusByFlag(bookId, progress)
    }

    override suspend fun deleteCategory(book: Note) {
        bookDao.updateBookAuthor(book.toBookAuthorEntity())
    }

    override suspend fun markBookRead(bookId: Long, flag: Int) {
        bookDao.countBooksWithFlag(bookId, flag)
    }

    override suspend fun updateAllBooksTextHighlight(bookList: List<Highlight>): Result<List<Long>> = try {
        Result.Success(bookDao.insertBookItems(bookList.map{it.toHighlightEntity()}))
    } catch (e: Exception) {
        Result.Failure(e.toApiError(), e)
    }

    override suspend fun getAllBooksTextHighlight(
        token: String,
        bookId: Long,
    ): Result<List<TextHighlightData>> = try {
        val api = booksApi.getAllBooksTextHighlight(token, bookId)
        val mapped = api.data.map { dto ->
            TextHighlightData(
                id = dto.id,
                text = dto.text,
                similarityIndex = dto.similarityIndex,
                colorHex = dto.color,
                pageId = dto.pageId,
                createdAt = dto.createdAt,
                updatedAt = dto.updatedAt,
                bookId = bookId,
            )
        }
        Result.Success(mapped)
    } catch (e: Exception) {
        Result.Failure(e.toApiError(), e)
    }

}
