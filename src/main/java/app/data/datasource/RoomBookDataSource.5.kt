package app.data.datasource

import android.util.Log
import app.author.db.AuthorDao
import app.book.dao.BookDao
import app.data.LibraryDataSource
import app.data.Result
import app.data.entity.page.PageDao
import app.db.BookSessionEntity
import app.reader.model.BookSession
import app.reader.model.BooksList
import app.reader.model.CommentsResponse
import app.reader.model.DownloadState
import app.reader.model.Note
import app.ui.util.fetchBookInfo
import app.ui.util.toApiError
import app.ui.util.toBookModel
import app.ui.util.toNoteItem
import app.ui.util.toNoteItemWithoutId
import java.util.Calendar
import javax.inject.Inject
import my.gardatra.grandlibrary.data.api.BooksAPI

class RoomBookDataSource @Inject constructor(
    private val booksApi: BooksAPI,
    private val bookDao: BookDao,
    private val cacheStore: PageDao,
    private val authorDao: AuthorDao
) : LibraryDataSource {

    override suspend fun getSimilarBooks(bookId: Long): Result<BooksList> {
        return try {
            val data = booksApi.fetchBookInfo(bookId = bookId)
            Result.Success(data.toBookModel())
        } catch (exception: Exception) {
            exception.printStackTrace()
            Result.Failure(error = exception.toApiError(), exception = exception)
        }
    }

    override suspend fun updateFavoriteBooks(bookIds: List<Long>): Result<List<Long>> = try {
        val list = bookDao.getBooksByIds(bookIds);
        // Only books not already marked favourite are changed and written back. The result still
        // echoes every requested id, including ids with no stored book.
        list.filter { bookEntity -> !bookEntity.favourite }
            .map { bookEntity ->
                bookEntity.favourite = true
                bookEntity
            }.let { books -> bookDao.updateBooks(books) }
        Result.Success(bookIds)
    } catch (exception: Exception) {
        Result.Failure(exception = exception)
    }

    override suspend fun addBookSession(bookSession: BookSession) {
        // This call has no try, so database exceptions reach the caller instead of becoming a
        // Result.Failure.
        bookDao.updateBookEntity(
            BookSessionEntity(
                bookId = bookSession.bookId,
                sessionTime = bookSession.sessionTime,
                sessionDuration = bookSession.sessionDuration
            )
        )
    }

    override suspend fun getUserBookComment(authorization: String,bookId: Long,language: String): Result<List<CommentsResponse>> {
        return try {
            val response = booksApi.getUserBookComment(authorization,bookId)
            val highlights = ArrayList<Note>()
            response.data.forEach { bookComment ->
                Log.e("getUserBookComment", bookComment.pageId.toString())
                val book = bookDao.getBookRequestLog(pageId =  bookComment.pageId.toLong(), bookId = bookId)
                Log.e("getUserBookComment", book.id.toString())
                val pageEntity = bookDao.getBookRequestLog(pageId = bookComment.pageId.toLong(), bookId = bookId)
                highlights.add(
                    Note(
                        bookId = bookId,
                        pageId = pageEntity.id,
                        createdAt = Calendar.getInstance().time,
                        updatedAt = Calendar.getInstance().time,
                        similarityIndex = bookComment.similarityIndex,
                        endIndex = bookComment.similarityIndex + bookComment.text.length,
                        comment = bookComment.comment,
                        selectedText = bookComment.text,
                        apiId = bookComment.id,
                        color = bookComment.similarityIndex
                    )
                )
            }
            val bookAuthorList = highlights.map {
                // When no author matches the selected text, the note is stored without an author
                // id.
                bookDao.getBookAuthorByName(it.selectedText)?.let { bookAuthor -> it.toNoteItem(bookAuthor.id) } ?: it.toNoteItemWithoutId()
            }
            bookDao.insertBookAuthors(bookAuthorList)
            // The result mirrors the API response rather than the stored notes. Any failing lookup
            // or insert above turns the whole call into Failure.
            Result.Success(response.data.map { CommentsResponse(it.id, it.text, it.comment, it.pageId, it.createdAt, it.updatedAt, it.color, it.similarityIndex) })
        } catch (exception: Exception) {
            Result.Failure(error = exception.toApiError(), exception = exception)
        }
    }

    override suspend fun changeBooksDownloadStatus(bookId: Long, downloadState: DownloadState): Result<Long> {
        return try {
            // The state is stored by enum name, so renaming a DownloadState constant changes which
            // stored values match.
            bookDao.updateBookStatusByName(bookId, downloadState.name)
            Result.Success(bookId)
        } catch (exception: Exception) {
            Result.Failure(exception = exception)
        }
    }

    override suspend fun addBookmarks(authorization: String ,pageId: Long, id: Long, comment: String): Result<Boolean> {
        return try {
            booksApi.addBookmarks(authorization,pageId,id,comment,1)
            // Success only means the API call did not throw; the response itself is not inspected.
            return Result.Success(true)
        } catch (exception: Exception) {
            exception.printStackTrace()
            Result.Failure(exception = exception, error = exception.toApiError())
        }
    }

}
