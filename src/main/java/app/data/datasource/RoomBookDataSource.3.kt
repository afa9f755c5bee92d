package app.data.datasource

import android.util.Log
import androidx.sqlite.db.SimpleSQLiteQuery
import app.author.db.AuthorDao
import app.book.dao.BookDao
import app.data.LibraryDataSource
import app.data.Result
import app.data.entity.page.PageDao
import app.reader.model.Book
import app.reader.model.BooksList
import app.reader.model.DataIdResponse
import app.reader.model.Highlight
import app.reader.model.Meta
import app.ui.util.toAuthor
import app.ui.util.toBook
import app.ui.util.toDataIdResponse
import my.gardatra.grandlibrary.data.api.BooksAPI

class RoomBookDataSource(
    val booksApi: BooksAPI,
    val bookDao: BookDao,
    val cacheStore: PageDao,
    val authorDao: AuthorDao
) : LibraryDataSource {

    override suspend fun addBooksTextHighlight(
        token: String,
        highlight: Highlight
    ): Result<DataIdResponse> {
        return try {
            Log.e("addBooksTextHighlight", highlight.universalPageId.toString())
            // A missing page id becomes -1, a missing colour becomes the default hex, and a
            // missing similarity index becomes 1.
            Result.Success(booksApi.addBooksTextHighlight(token, highlight.bookId, highlight?.universalPageId?.toLong()?:-1L, highlight.selectedText, highlight?.colorHex?:"#e8d8ba", highlight?.similarityIndex?.toInt()?:1).toDataIdResponse()
            )
        }catch (e: Exception){
            e.printStackTrace()
            // Any failure, network or mapping, is returned as an error instead of thrown.
            Result.Error(null, e)
        }
    }

    suspend fun getBooksDB(
        searchQuery: String?,
        categoryIds: List<Int>?,
        authorIds: List<Int>?,
        sortBy: app.books.SortField?,
        sortDirection: app.books.SortDirection?,
        isFavoritePagination: Boolean = false,
        isActive: Boolean = false,
        languageCode: String?,
        pageInfo: Meta?,
        pageSize: Int,
    ): BooksList? {

        // These title-matched ids are used only in the favourite branch, where they let matching
        // books pass besides READY or favourite ones.
        var bookIds = bookDao.getBookIdsByTitle("%$searchQuery%")
        Log.d("collection", "books = $bookIds")

        val sb = StringBuilder()
        sb.append("SELECT * FROM BookEntity ")
        // The joins are added only when their filter list is non-empty, because the author and
        // category IN clauses below refer to the joined tables.
        sb.append(if (!authorIds.isNullOrEmpty()) " INNER JOIN BookAuthorCrossRef ON BookAuthorCrossRef.book_id = BookEntity.book_id" else "")
        sb.append(if (categoryIds.isNullOrEmpty()) "" else " INNER JOIN CategoryBookCrossRef ON CategoryBookCrossRef.book_id = BookEntity.book_id ")
        sb.append("  WHERE language = ?  ").append(" AND isActive = ${if(isActive) 1 else 0}").append(' ')
        // The search text is bound as a query argument, not written into the SQL text.
        sb.append(
            searchQuery?.takeIf { it.isNotEmpty() }
                ?.let {
                    (" AND title LIKE '%' || ? || '%'\n                        " +
                        (if (isFavoritePagination) {
                            "AND (downloadStatus = 'READY' OR favourite = 1\n                            " +
                                (bookIds.takeUnless { it.isNullOrEmpty() }
                                    ?.let { "OR BookEntity.book_id IN(${it.joinToString()}) " } ?: "") +
                                "\n                            )"
                        } else "") +
                        "\n                    ").trimMargin()
                } ?: ""
        ).append(' ')
        sb.append(if (authorIds.isNullOrEmpty()) "" else "AND BookAuthorCrossRef.author_id IN(${authorIds.joinToString()}) ").append(' ')
        sb.append(if (categoryIds.isNullOrEmpty()) "" else "AND CategoryBookCrossRef.category_id IN(${categoryIds.joinToString()}) ").append("  \n        ")
        sb.append(sortBy?.let { sort ->
            "ORDER BY ".plus("${if (sort.apiName=="creationDate") "updatedDate" else sort.apiName} ").plus(sortDirection?.name?:"")
        } ?: "")
        // Pages are 1-based: pageSize 20 with currentPage 3 gives OFFSET 40, and no pageInfo gives
        // OFFSET 0.
        sb.append("\n          LIMIT $pageSize OFFSET ${pageSize * (pageInfo?.let { it.currentPage - 1 } ?: 0)}\n        ")
        val query = sb.toString().trimIndent()
        Log.i("data", "➡️ get book Query= $query")

        // Argument order must match the placeholders: the language is always first, and the search
        // text is added only when non-empty, the same test that adds the title LIKE clause.
        val bindArgs: Array<Any?> = if (searchQuery.isNullOrEmpty()) arrayOf(languageCode) else arrayOf(languageCode, searchQuery)
        val result = bookDao.selectBookAuthorRows(SimpleSQLiteQuery(query, bindArgs)).map {
            val bookMapped = it.book
            val finalAuthors = it.authors.map { authorEntity -> authorEntity.toAuthor(null) }
            bookMapped.toBook(authors = finalAuthors, selectedText = searchQuery)
        }
        Log.d("data", "➡️ books titles= ${result.map{it.title}.toList()}")
        // An empty page yields null, except in favourite pagination, which gets an empty list.
        return if(result.isNotEmpty()||isFavoritePagination) BooksList(result, pageInfo)
        else null
    }

    override suspend fun getLocalBooks(
        sortBy: app.books.SortField,
        authorIds: List<Int>,
        categoryIds: List<Int>
    ): Result<List<app.reader.model.Book>> {
        return try {
            // This returns books that are in any collection, downloaded (READY) or marked
            // favourite, optionally narrowed by author and category.
            val query = """
            SELECT BookEntity.* FROM BookEntity
            ${if (authorIds.isEmpty()) "" else ("INNER JOIN BookAuthorCrossRef ON BookAuthorCrossRef.book_id = BookEntity.book_id\n" +
                    "INNER JOIN AuthorEntity ON AuthorEntity.author_id = BookAuthorCrossRef.author_id ")}${if (categoryIds.isEmpty()) "" else ("            INNER JOIN CategoryBookCrossRef ON CategoryBookCrossRef.book_id = BookEntity.book_id\n" +
                    "            INNER JOIN Category ON Category.category_id = CategoryBookCrossRef.category_id ")}
            WHERE BookEntity.book_id IN (
                SELECT BookEntity.book_id FROM BookEntity 
                INNER JOIN CollectionsBooksCrossRef ON BookEntity.book_id = CollectionsBooksCrossRef.book_id
                UNION SELECT BookEntity.book_id FROM BookEntity 
                WHERE BookEntity.downloadStatus = 'READY' OR BookEntity.favourite = 1) ${if (authorIds.isEmpty()) "" else ("AND AuthorEntity.author_id IN(${authorIds.joinToString()})").trim()} ${if (categoryIds.isEmpty()) "" else ("AND Category.category_id IN(${categoryIds.joinToString()})").trim()}
            ORDER BY ${sortBy.apiName} ${sortBy.getSortDirection().name} 
        """.trimIndent()
            Log.d("search", "query= $query")
            val result = bookDao.selectBooks(SimpleSQLiteQuery(query))
            Log.d("search", "query count= ${result.size}")
            Result.Success(result.map{ it.withAuthorsAndCategories() })
        }catch (e: Exception){
            e.printStackTrace()
            Result.Error(null, e)
        }
    }

    suspend fun getLocalBook(bookId: Long): Book? {
        // This returns null when the id is not in the local database.
        val book = bookDao.getBookById(bookId)?.withAuthorsAndCategories()
        Log.d("book", "bookId: $bookId, (localDbBook!=null) = ${book!=null}")
        return book
    }

}
