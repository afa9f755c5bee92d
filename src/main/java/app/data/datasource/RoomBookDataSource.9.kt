package app.data.datasource

import android.util.Log
import app.author.db.AuthorDao
import app.book.dao.BookAuthorCrossRef
import app.book.dao.BookDao
import app.book.dao.FileLinksEntity
import app.cache.category.dao.CategoryBookCrossRef
import app.data.LibraryDataSource
import app.data.Result
import app.data.entity.page.PageDao
import app.reader.model.Book
import app.reader.model.BookmarksData
import app.reader.model.DownloadState
import app.reader.model.Highlight
import app.ui.util.toApiError
import app.ui.util.toBook
import app.ui.util.toBookEntity
import app.ui.util.toHighlight
import my.gardatra.grandlibrary.data.api.BooksAPI

class RoomBookDataSource(
    private val booksApi: BooksAPI,
    private val bookDao: BookDao,
    private val cacheStore: PageDao,
    private val authorDao: AuthorDao
) : LibraryDataSource {

    /**
     * Cache first: a locally stored book is returned with no network call. Otherwise the API
     * result is written to Room before it is returned.
     */
    override suspend fun getBookDetails(bookId: Long): Result<Book> {
        return try {
            val cachedBook = getLocalBook(bookId)

            if (cachedBook != null) {
                return Result.Success(cachedBook)
            }

            val bookDetailsResponse = booksApi.getBookDetails(bookId)
            val book = bookDetailsResponse.bookDetails.toBook()
                ?: return Result.Failure(exception = Exception("can't get book details"))
            // Index entries, author links and category links are all written before the book row
            // itself is inserted.
            book.index?.forEach { saveBookIndex(it) }
            book.authors?.forEach { author -> bookDao.updateBookAuthorCrossRef(BookAuthorCrossRef(book.id, author.id)) }
            book.categories?.forEach { category ->
                bookDao.updateBookCrossRefs(
                    CategoryBookCrossRef(
                        category.id,
                        book.id
                    )
                )
            }
            val insertId = bookDao.insertBook(book.toBookEntity())
            Log.d("book-ds", "bookDao.insert -> bookId = ${book.id}, bookInsertId = $insertId")
            // Each book gets two file-link rows, one with isPdf false taken from data and one with
            // isPdf true taken from pdf. Either url and size may be null.
            book.files?.let { fileInformation ->
                bookDao.updateFileLinks(
                    FileLinksEntity(
                        bookId = bookId,
                        isPdf = false,
                        url = fileInformation.data?.url,
                        size = fileInformation.data?.size
                    )
                )
            }
            book.files?.let { fileInformation ->
                bookDao.updateFileLinks(
                    FileLinksEntity(
                        bookId = bookId,
                        isPdf = true,
                        url = fileInformation.pdf?.url,
                        size = fileInformation.pdf?.size
                    )
                )
            }
            Result.Success(book)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(e.toApiError(), e)
        }
    }

    override suspend fun getUserBookmarks(
        owner: String,
        userId: Long,
    ): Result<List<BookmarksData>> {
        return try {
            val response = booksApi.getUserBookmarks(owner, userId)
            // Every bookmarked page is given status 1 for this user. No bookmarks means an empty
            // id list.
            bookDao.updateBookStatusBatch(
                response.data.map { it.pageId },
                1,
                userId
            )
            Result.Success(response.data.map {
                BookmarksData(
                    it.id,
                    it.text,
                    it.pageId,
                    it.createdAt,
                    it.updatedAt
                )
            })
        } catch (e: Exception) {
            Result.Failure(e.toApiError(), e)
        }
    }

    override suspend fun removeHighlight(id: Long): Result<Highlight> {
        try {
            // The row is read before deleteBookStatus runs, so the Highlight can still be
            // returned.
            val fileLinks = bookDao.getFileLinksById(id).toHighlight()

            bookDao.deleteBookStatus(id)

            return Result.Success(fileLinks)
        } catch (e: Exception) {
            // Handle the error and return it
            return Result.Failure(e.toApiError(), e)
        }
    }

    override suspend fun changeMultiBooksDownloadState(
        ids: List<Long>,
        status: DownloadState
    ): Result<List<Long>> {
        return try {
            // The enum constant name is stored as text, so renaming a DownloadState constant
            // changes the stored value.
            bookDao.updateBookStatusTextByIds(ids, status.name)
            Result.Success(ids)
        } catch (e: Exception) {
            // Unlike the other methods, this does not map the exception through toApiError.
            Result.Failure(exception = e)
        }
    }

}
