package app.data.datasource

import androidx.sqlite.db.SimpleSQLiteQuery
import app.author.db.AuthorDao
import app.book.dao.BookDao
import app.book.dao.BookSearchKeyword
import app.data.entity.page.PageDao
import app.ui.util.toApiError
import app.ui.util.toBook
import app.ui.util.toPage
import app.ui.util.toPart
import app.ui.util.toReaderBooksList
import app.books.SortDirection
import app.books.SortField
import app.reader.model.Book
import core.model.reader.BooksList
import core.model.reader.Page
import app.data.LibraryDataSource
import app.data.Result
import my.gardatra.grandlibrary.data.api.BooksAPI
import java.util.Date

class RoomBookDataSource(
    val booksApi: BooksAPI,
    val bookDao: BookDao,
    val cacheStore: PageDao,
    val authorDao: AuthorDao
): LibraryDataSource {
    override suspend fun searchLibraryContent(query: String): Result<List<Book>> {
        return try {
            // The pattern wraps the query in % wildcards, so a blank query becomes "%%" and
            // matches every non-null value.
            val cachedBooks = cacheStore.searchPages("%${query}%").groupBy {
                it.book.bookId
            }

            val books = mutableListOf<Book>()
            // groupBy keeps first-seen key order, so books come out in the order their first
            // matching page was returned.
            cachedBooks.forEach {book ->
                val firstBook = book.value.firstOrNull()
                // groupBy only creates groups with at least one entry, so firstBook is never null
                // here.
                firstBook?.let {
                    val pages = mutableListOf<Page>()
                    book.value.forEach {
                        // Each page keeps the part it was loaded with, and all pages of one book
                        // go into that book's single entry.
                        pages.add(it.page.toPage(it.part.toPart()))
                    }
                    books.add(firstBook.book.toBook(pages = pages))
                }
            }

            Result.Success(books)
        } catch (exception: Exception) {
            exception.printStackTrace()
            Result.Failure(exception = exception)
        }
    }

    override suspend fun deleteBookPage(bookId: Long): Result<Long> {
        return try {
            bookDao.countBookDownloads(bookId)
            Result.Success(bookId)
        } catch (exception: Exception) {
            Result.Failure(exception = exception)
        }
    }

    override suspend fun getAllUserDownloadBook(token: String): Result<BooksList?> {
        return try {
            // Only a fixed first page of 30 results is requested, sorted by created_at in
            // ascending order.
            val response = booksApi.getAllUserDownloadBook(
                token,
                1,
                30,
                "created_at",
                SortDirection.ASC.name,
                1
            )
            Result.Success(data = response.toReaderBooksList())
        } catch (error: Exception) {
            error.printStackTrace()
            Result.Failure(
                apiError = error.toApiError(),
                exception = error
            )
        }
    }

    override suspend fun deleteUserBookmarks(token: String, bookId: Long, pageId: Long): Result<Boolean> {
        return try {
            booksApi.deleteBookMark(
                token = token,
                bookId = bookId,
                pageId = pageId
            )
            Result.Success(true)
        } catch (error: Exception) {
            Result.Failure(
                apiError = error.toApiError(),
                exception = error
            )
        }
    }


    override suspend fun saveBookSearchKeyword(bookId: Long, keyword: String): Result<String> {
        return try {
            // Only the trimmed keyword is stored, while the success message shows the keyword
            // exactly as it was passed in. createdAt is set to the time of this call.
            val bookKeyword = BookSearchKeyword(
                book_id = bookId,
                keyword = keyword.trim(),
                createdAt = Date()
            )
            bookDao.updateBookSearchKeyword(bookKeyword)
            Result.Success(data = "saved $keyword with book_id: $bookId")
        } catch (exception: Exception) {
            Result.Failure(exception = exception)
        }
    }

    fun buildCollectionBooksQuery(
        collectionId: Long,
        sortField: SortField,
        authorsQueries: List<Int>,
        categoriesQueries: List<Int>
    ): SimpleSQLiteQuery {
        // Each join and its IN filter appear only when the matching list is non-empty, because
        // "IN()" with no values is not valid SQL. The ids are joined with ", ", so [3, 7] gives
        // "IN(3, 7)".
        val query =
            """ SELECT * FROM BookEntity
                INNER JOIN CollectionsBooksCrossRef ON CollectionsBooksCrossRef.book_id = BookEntity.book_id
            ${if (authorsQueries.isEmpty()) "" else "INNER JOIN BookAuthorCrossRef ON BookAuthorCrossRef.book_id = BookEntity.book_id"}
            ${if (categoriesQueries.isEmpty()) "" else "INNER JOIN CategoryBookCrossRef ON CategoryBookCrossRef.book_id = BookEntity.book_id "}
                WHERE CollectionsBooksCrossRef.collection_id = $collectionId
            ${if (authorsQueries.isEmpty()) "" else "AND BookAuthorCrossRef.author_id IN(${authorsQueries.joinToString()}) "}
            ${if (categoriesQueries.isEmpty()) "" else "AND CategoryBookCrossRef.category_id IN(${categoriesQueries.joinToString()}) "}
                ORDER BY ${sortField.apiName} ${getSortDirection(sortField).name}
                """
        return SimpleSQLiteQuery(query)
    }


    override suspend fun getAllUserFavoriteBook(token: String): Result<BooksList?> {
        return try {
            // Uses the same fixed paging and sort values as the downloaded-books request.
            val response = booksApi.getAllUserFavoriteBook(
                token,
                1,
                30,
                "created_at",
                SortDirection.ASC.name,
                1
            )
            Result.Success(data = response.toReaderBooksList())
        } catch (error: Exception) {
            error.printStackTrace()
            Result.Failure(
                apiError = error.toApiError(),
                exception = error
            )
        }
    }

    override suspend fun addReadsBook(token: String, bookId: Long, info: String): Result<Boolean> {
        return try {
            booksApi.addReadsBook(token, bookId, info)
            Result.Success(true)
        }catch (error: Exception) {
            Result.Failure(
                apiError = error.toApiError(),
                exception = error
            )
        }
    }

    override suspend fun addViewBook(token: String, bookId: Long, info: String): Result<Boolean> {
        return try {
            booksApi.addViewBook(token, bookId, info)
            Result.Success(true)
        }catch (error: Exception) {
            Result.Failure(
                apiError = error.toApiError(),
                exception = error
            )
        }
    }

    fun buildDownloadedBooksQuery(limit: Int, language: String): SimpleSQLiteQuery {
        // The language is passed as a bound argument instead of being spliced into the SQL text.
        val query =  " SELECT * FROM BookEntity " +
                "WHERE downloadStatus = 'READY' " +
                "OR downloadStatus = 'LOCAL_DELETE' " +
                "AND language = ? " +
                "ORDER BY ${SortField.DOWNLOAD_DATE.apiName} ${SortDirection.ASC} " +
                "LIMIT $limit"
        return SimpleSQLiteQuery(query, arrayOf<Any>(language))
    }

}
