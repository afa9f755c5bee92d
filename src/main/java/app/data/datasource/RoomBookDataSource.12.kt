package app.data.datasource

import android.util.Log
import app.author.db.AuthorDao
import app.book.dao.BookAuthorCrossRef
import app.book.dao.BookDao
import app.book.dao.FileLinksEntity
import app.books.SortField
import app.cache.category.dao.CategoryBookCrossRef
import app.data.LibraryDataSource
import app.data.Result
import app.data.entity.page.PageDao
import app.reader.model.Book
import app.reader.model.Highlight
import app.reader.model.IndexItem
import app.ui.util.toApiError
import app.ui.util.toBook
import app.ui.util.toBookEntity
import app.ui.util.toHighlight
import app.ui.util.toIndexItem
import my.gardatra.grandlibrary.data.api.BooksAPI

class RoomBookDataSource(
    val booksApi: BooksAPI,
    val bookDao: BookDao,
    val cacheStore: PageDao,
    val authorDao: AuthorDao
) : LibraryDataSource {

    override suspend fun getFavouriteBooks(
        sortField: SortField,
        query: String,
        authorIds: List<Int>,
        categoryIds: List<Int>,
        limit: Int,
    ): Result<List<Book>> {
        return try {
            val selectBooksQuery = buildBooksQuery(sortField, authorIds, categoryIds, limit, query)
            val books = bookDao.selectBookAuthorLinks(selectBooksQuery)
                .map { it.toBook() }
            Result.Success(books)
        } catch (e: Exception) {
            Result.Failure(message = e.toApiError(), exception = e)
        }
    }

    override suspend fun getBookIndex(bookId: Long): Result<List<IndexItem>> {
        return try {
            // Each index item is built with an empty child list.
            val res = bookDao.getBookMetaList(bookId).map { it.toIndexItem(listOf()) }
            Result.Success(res)
        } catch (e: Exception) {
            // No message is set on this Failure, unlike the others.
            Result.Failure(exception = e)
        }
    }

    override suspend fun getCollectionBooks(
        bookId: Long,
        sortField: SortField,
        authorIds: List<Int>,
        categoryIds: List<Int>,
    ): Result<List<Book>> {
        return try {
            val selectBooksQuery = buildCollectionBooksQuery(
                bookId,
                sortField,
                authorIds,
                categoryIds
            )
            val books = bookDao.selectBooksRaw(selectBooksQuery)
                .map { it.toBook() }
            Result.Success(books)
        } catch (e: Exception) {
            Result.Failure(message = e.toApiError(), exception = e)
        }
    }

    /**
     * Unlike the other methods, exceptions from the DAO are not caught here and reach the caller.
     */
    override suspend fun getBookHighlights(bookId: Long): List<Highlight> {
        return bookDao.getFileLinksForBook(bookId).map {
            it.toHighlight()
        }
    }

    // Fetches the book from the API and stores it locally with its index,
    // authors, categories, metadata and file links.
    override suspend fun updateBookDetails(bookId: Long): Result<Book> {
        return try {
            val details = booksApi.getBookDetails(bookId).getBookDetails().toBook()
                ?: return Result.Failure(exception = Exception("can't get book details"))
            // These writes do not share a transaction here: if a later write throws, rows already
            // written stay and the method returns a Failure.
            details.index?.forEach {
                saveBookIndex(it)
            }
            details.authors?.forEach {
                bookDao.updateBookAuthorCrossRef(
                    BookAuthorCrossRef(details.id.toLong(), it.id.toLong())
                )
            }
            details.categories?.forEach {
                bookDao.updateBookCrossRefs(
                    crossRef = CategoryBookCrossRef(it.id, details.id)
                )
            }
            val id = bookDao.insertBook(details.toBookEntity())
            Log.d("book-ds", "bookDao.insert -> bookId = ${details.id}, bookInsertId = $id")
            // Metadata and file links are keyed by the requested bookId, while the author and
            // category cross refs above use details.id.
            bookDao.updateBookMeta(bookId, details.bookMeta)

            details.files?.let {
                // When files is present, both a non-PDF and a PDF row are written, even if that
                // entry's url and size are null.
                bookDao.updateFileLinks(
                    FileLinksEntity(bookId = bookId, isPdf = false, url = it.data?.url, size = it.data?.size)
                )
                bookDao.updateFileLinks(
                    FileLinksEntity(bookId = bookId, isPdf = true, url = it.pdf?.url, size = it.pdf?.size)
                )

            }
            Result.Success(details)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(message = e.toApiError(), exception = e)
        }
    }

}
