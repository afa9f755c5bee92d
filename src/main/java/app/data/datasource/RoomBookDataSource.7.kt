package app.data.datasource

import android.util.Log
import androidx.sqlite.db.SimpleSQLiteQuery
import app.author.db.AuthorDao
import app.books.ListingMode
import app.books.SortDirection
import app.books.SortField
import app.book.dao.BookAuthorCrossRef
import app.book.dao.BookDao
import app.book.dao.BooksApiRequestLog
import app.cache.category.dao.CategoryBookCrossRef
import app.data.LibraryDataSource
import app.data.Result
import app.data.entity.page.PageDao
import app.reader.model.BooksList
import app.ui.util.searchBooksRemote
import app.ui.util.toApiError
import app.ui.util.toBookEntity
import app.ui.util.toBooksList
import app.ui.util.toMetaEntity
import my.gardatra.grandlibrary.data.api.BooksAPI
import java.util.Date

class RoomBookDataSource(
    private val booksApi: BooksAPI,
    private val bookDao: BookDao,
    private val cacheStore: PageDao,
    private val authorDao: AuthorDao,
) : LibraryDataSource {

    override suspend fun getBooksFiltered(
        query: String,
        listingMode: ListingMode?,
        authorIds: List<Int>?,
        categoryIds: List<Int>?,
        sortBy: SortField?,
        sortDirection: SortDirection?,
        page: Int,
        favourite: Boolean,
        read: Boolean,
        random: Long,
        language: String,
        recent: Boolean,
        pageNumber: Int
    ): Result<BooksList> {
        return try {
            // Lists print through toString, so a null list gives "null" and an empty one "[]" in
            // the key; favourite, read, language and pageNumber do not change it.
            val hashkey = "$query-$authorIds-$categoryIds-$sortBy-$sortDirection-$page"
            // The local query's direction comes from getSortDirection(sortBy), not from the
            // sortDirection argument, which only reaches the remote request and the key.
            val sort: SortDirection? = sortBy?.let {
                getSortDirection(it)
            }

            val listDB = getBooksDB(
                query,
                authorIds,
                categoryIds,
                sortBy,
                sort,
                favourite,
                read,
                language,
                null,
                pageNumber
            )

            // The let returns from the function, so the network branch runs only when getBooksDB
            // yields null.
            listDB?.let {
                //have cache, just use it
                Log.d("data", "room books ${it.data.map { it.title }}")
                return Result.Success(it)
            } ?: run {
                //refresh cache
                val response = booksApi.searchBooksRemote(
                    limit = page,
                    offset = pageNumber,
                    sort = sortBy?.key,
                    sortDirection = sortDirection?.name,
                    authors = authorIds?.joinToString(),
                    categories = categoryIds?.joinToString(),
                    keyword = query,
                    listingMode = listingMode?.value,
                    language = language,
                )

                val books = response.toBooksList()
                Log.d("data", "api books ${books.data.map { it.title }}")
                //cache books
                val booksEntityDao = books.data.map {
                    //save cross refs
                    it.categories?.let { categories ->
                        bookDao.insertBookAuthorRefs(categories.map { category ->
                            CategoryBookCrossRef(
                                categoryId = category.id,
                                bookId = it.id
                            )
                        })
                    }
                    it.authors?.let { authors ->
                        bookDao.insertBookAuthorCrossRefs(authors.map { author ->
                            BookAuthorCrossRef(
                                bookId = it.id,
                                authorId = author.id
                            )
                        })
                    }
                    it.toBookEntity()
                }
                bookDao.insertBooks(booksEntityDao)
                //log request
                val requestLogId = books.meta?.let {
                    bookDao.insertRequestLog(it.toMetaEntity())
                } ?: -1L

                //remember request log id with the newest book update
                val updated = books.data.maxByOrNull { it.updatedDate?.time ?: -1 }?.updatedDate
                val lastUpdateLog = BooksApiRequestLog(
                    hashkey,
                    updated,
                    Date(),
                    requestLogId
                )
                bookDao.updateBooksApiLog(lastUpdateLog)

                Result.Success(books)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(e.toApiError(), e)
        }
    }

    /**
     * Id lists are written into the SQL text, e.g. [3, 7] becomes IN(3, 7); an empty list adds
     * neither join nor filter. Only rows with favourite = 1 match.
     */
    fun buildBooksQuery(
        sortBy: SortField,
        authorIds: List<Int>,
        categoryIds: List<Int>,
        limit: Int,
        language: String
    ) = """SELECT * FROM BookEntity
            ${authorIds.takeIf { it.isNotEmpty() }?.let { "INNER JOIN BookAuthorCrossRef ON BookAuthorCrossRef.book_id = BookEntity.book_id" } ?: ""}
            ${categoryIds.takeIf { it.isNotEmpty() }?.let { "INNER JOIN CategoryBookCrossRef ON CategoryBookCrossRef.book_id = BookEntity.book_id " } ?: ""}
                WHERE favourite = 1 AND language = ?
            ${authorIds.takeIf { it.isNotEmpty() }?.let { "AND BookAuthorCrossRef.author_id IN(${it.joinToString()}) " } ?: ""}
            ${categoryIds.takeIf { it.isNotEmpty() }?.let { "AND CategoryBookCrossRef.category_id IN(${it.joinToString()}) " } ?: ""}
                ORDER BY ${sortBy.apiName} ${getSortDirection(sortBy).name}
                LIMIT $limit""".let {
        // language is passed as a bind argument, not written into the SQL text
        SimpleSQLiteQuery(it, arrayOf<Any?>(language))
    }

    override suspend fun addFavoriteBook(
        bookId: String,
        isReadValue: Long
    ): Result<Boolean> {
        return try {
            // Any call that does not throw counts as success.
            booksApi.addBookFavourite(bookId, isReadValue)
            Result.Success(true)
        } catch (e: Exception) {
            Result.Failure(e.toApiError(), e)
        }
    }

}
