/*
 * Implements LibraryDataSource on top of a Room-backed BookDao, PageDao and AuthorDao, plus the
 * remote BooksAPI. Most methods wrap one DAO or API call in try/catch, map entities or DTOs to
 * domain models through the toX helpers, and return Result.Success or Result.Failure. Failure
 * carries an api error only for network calls. Several book listings build raw SQL strings for
 * SimpleSQLiteQuery, adding cross-ref joins only when author or category filters are non-empty and
 * binding the language, and sometimes the search text, as arguments. getBooksFiltered and
 * getBookDetails read the local tables first and call the API only on a miss, then write the
 * remote books, cross-refs, index, file links and request log back into Room.
 */
package app.data.datasource

import android.util.Log
import app.author.db.AuthorDao
import app.book.dao.BookDao
import app.data.LibraryDataSource
import app.data.Result
import app.data.entity.page.PageDao
import app.reader.model.IndexItem
import app.reader.model.Note
import app.reader.model.Page
import app.reader.model.Part
import app.settings2.AppPreferences
import app.ui.util.toNote
import app.ui.util.toNoteEntity
import app.ui.util.toPage
import app.ui.util.toPageStatus
import app.ui.util.toPart
import app.ui.util.toPartEntity
import java.util.Random
import my.gardatra.grandlibrary.data.api.BooksAPI
import androidx.sqlite.db.SimpleSQLiteQuery
import app.book.dao.BookAuthorCrossRef
import app.cache.category.dao.CategoryBookCrossRef
import app.ui.util.toApiError
import app.ui.util.toBook
import app.ui.util.toBookStatus
import app.ui.util.toDownloadResponse
import app.books.SortField
import app.reader.model.Book
import app.reader.model.BookDownloadResponse
import app.reader.model.BookStatus
import app.reader.model.BooksList
import app.reader.model.DataIdResponse
import app.reader.model.Highlight
import app.reader.model.Meta
import app.ui.util.toAuthor
import app.ui.util.toDataIdResponse
import app.book.dao.BookEntity
import app.book.dao.BookAuthors
import app.books.SortDirection
import app.reader.model.DownloadState
import app.ui.util.toBookAuthor
import app.ui.util.toCategory
import app.ui.util.toHighlight
import app.ui.util.toHighlightEntity
import app.ui.util.toIndexEntity
import app.db.BookSessionEntity
import app.reader.model.BookSession
import app.reader.model.CommentsResponse
import app.ui.util.getSimilarBooks
import app.book.dao.NoteEntity
import java.util.Calendar
import javax.inject.Inject
import app.book.dao.BookSearchKeyword
import java.util.Date
import app.books.ListingMode
import app.book.dao.BooksApiRequestLog
import app.ui.util.searchBooksRemote
import app.ui.util.toBookEntity
import app.ui.util.toBooksList
import app.ui.util.toMetaEntity
import app.reader.model.TextHighlightData
import app.book.dao.FileLinksEntity
import app.reader.model.BookmarksData
import app.data.Result.Failure
import app.data.Result.Success
import app.reader.model.BookAuthor
import app.ui.util.toIndexItem
import androidx.paging.DataSource
import app.author.Author
import app.ui.util.toAuthorEntity
import app.ui.util.toDomain
import app.reader.model.LibraryContent
import app.reader.model.ReadingStatistics
import app.ui.util.toBookCollection
import app.ui.util.toPageStatus

/**
 * Holds no mutable state of its own. Every call goes straight to the injected DAOs or API, so
 * results reflect whatever earlier calls have cached in the database.
 */
class RoomBookDataSource(
    val booksApi: BooksAPI,
    val bookDao: BookDao,
    val cacheStore: PageDao,
    val authorDao: AuthorDao,
    val applicationPrefs: AppPreferences
) : LibraryDataSource {
    /**
     * Read-only alias that returns the constructor property booksApi on each access.
     */
    private val booksAPI get() = booksApi
    /**
     * Read-only alias that returns cacheStore on each access.
     */
    private val pageDao get() = cacheStore

    /**
     * Reads every row from getAllBookAuthors and converts each one with toNote. An empty table
     * yields Success with an empty list, and any DAO exception becomes Failure.
     */
    override suspend fun getAllLocalBookNotes(): Result<List<Note>> {
        return try {
            Result.Success(bookDao.getAllBookAuthors().map { it.toNote() })
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    /**
     * Each detail row pairs a page entity with its part, so the part is converted first and handed
     * to toPage to build one Page.
     */
    suspend fun getStoredBooks(): Result<List<Page>> {
        return try {
            val result= bookDao.getAllBookDetails().map {
                it.page.toPage(it.part.toPart())
            }
            // Logs the whole converted list at error level on every call.
            Log.e("getAssetsBooksResponse","$result")
            Result.Success(result)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    /**
     * Works in two steps: it fetches the ids of the author's books, then all page records of each
     * id, and flattens them into one list. Example: books 3 and 7 with 2 and 5 pages give 7 Pages,
     * with book 3's pages first.
     */
    suspend fun getStoredBooksByAuthorId(authorId: Long): Result<List<Page>> {
        return try {
          Result.Success(bookDao.getBookIdsByAuthor(authorId).flatMap { bookDao.getBookRecordsById(it) }.map { it.page.toPage(it.part.toPart()) })

        } catch (e: Exception) {
            Result.Failure(exception = e) }
    }

    /**
     * The count is the size of the fully loaded entity list, so every row is read just to be
     * counted.
     */
    suspend fun getStoredBooksCount(): Result<Int> {
        return try {
            Result.Success(bookDao.getAllBookEntities().size)
        }
        catch (e: Exception) {
            Result.Failure(e)
        }
    }

    /**
     * Same two-step lookup as getStoredBooksByAuthorId: author to book ids, then each book's page
     * records flattened in id order.
     */
    suspend fun getBooksByAuthorId(authorId: Long): Result<List<Page>> {
        return try {
            Result.Success(bookDao.getBookIdsByAuthor(authorId).flatMap { bookDao.getBookRecordsById(it) }.map { it.page.toPage(it.part.toPart()) })

        }
        catch (e: Exception) {
            Result.Failure(e)
        }
    }

    override suspend fun addNote(note: Note): Result<Note> {
        return try {
            // Locally created notes get a negative id
            note.universalId = Random().nextLong() or Long.MIN_VALUE
            // The insert returns the new row id, and the row is read back by that id so the
            // returned Note reflects what was actually stored.
            val id=bookDao.insertBookAuthor(note.toNoteEntity())
            Result.Success(bookDao.getAuthorLinkById(id).toNote())
        }
        catch (e: Exception) {
            Result.Failure(e)

        }
    }

    /**
     * Writes the page status and its part entity in one DAO call, tagging the part with the page's
     * bookId. The row id from insertBookRecord is the success value.
     */
    suspend fun saveBookPage(chapter: Page): Result<Long> {
        return try {

            return Result.Success(bookDao.insertBookRecord(chapter.toPageStatus(), toPartEntity(chapter.part, chapter.bookId)))   //saving Page Data here
        }
         catch (e: Exception) { Result.Failure(exception = e) }
    }



    suspend fun getBookSearchKeywords(): Result<List<String>> {
        TODO("Not yet implemented")
    }


    /**
     * part!! throws when the page has no part, and the catch below turns that into a Failure after
     * logging it.
     */
    suspend fun saveCachedBookRecord(book: Page): Result<Long> {
       return try {
            Result.Success(bookDao.insertBookRecord(book.toPageStatus(), toPartEntity(book.part!!, book.bookId)))

        }
        catch (e: Exception) {
            Log.d("Allchapter", "$e")
            Result.Failure(e)
        }
    }

    /**
     * Inserts the pages one call at a time and returns the pageId of the first element. An empty
     * list makes book[0] throw, which the catch turns into a Failure.
     */
    suspend fun saveCachedBookRecord(book: List<Page>): Result<Long> {
        try {
            for (item in book) {
                bookDao.insertBookRecord(item.toPageStatus(), toPartEntity(item.part!!, item.bookId))

            }
            return Result.Success(book[0].pageId)
        }
        catch (e: Exception){
            Log.d("AllchapterException", "$e")
            return Result.Failure(e)
        }
    }

    /**
     * Returns a copy of the note carrying the inserted row id. The argument itself keeps its old
     * id.
     */
    suspend fun saveCachedAuthor(author: Note): Result<Note> {
       return try {
            Result.Success(author.copy(id = bookDao.insertBookAuthor(author.toNoteEntity())))
        }
        catch (e: Exception){
            Result.Failure(e)
        }
    }

    /**
     * Inserts the entity, copies it with the returned id and converts that copy to a Note.
     */
    suspend fun saveCachedAuthorLink(authorLink: NoteEntity): Result<Note> {
       return try {
           Result.Success(authorLink.copy(id = bookDao.insertBookAuthor(authorLink)).toNote())
        }
        catch (e: Exception){
            Result.Failure(e)
        }
    }

    /**
     * zip pairs each entity with the id returned for it in the same position. Example: three links
     * and ids [10, 11, 12] give notes with ids 10, 11 and 12. A shorter id list would drop the
     * unmatched tail.
     */
    suspend fun saveCachedAuthorLink(authorLink: List<NoteEntity>): Result<List<Note>> {
        try {
            return Result.Success(authorLink.zip(bookDao.insertBookAuthors(authorLink)) { link, id -> link.copy(id = id).toNote() })
        }
        catch (e: Exception){
            Log.d("AuthorException", "$e")
            return Result.Failure(e)
        }
    }


    /**
     * Each top-level item is stored with saveIndexItem, which recurses into its children without
     * checking for existing rows. The success value is the book argument as passed in.
     */
    override suspend fun saveAllIndex(book: Long, parts: List<IndexItem>): Result<Long> = try {
        for (part in parts) {
            saveIndexItem(part)
        }
        Result.Success(book)
    }
    catch (e: Exception) {
        Result.Failure(e)
    }

    /**
     * Loads one page record by id and converts its page and part together. DAO errors come back as
     * Failure.
     */
    override suspend fun getPageById(id: Long): Result<Page> {
        return try {

            val entity = bookDao.getBookRecordById(id)
            val  book = entity.page.toPage(entity.part.toPart())
            Result.Success(book)
        }
        catch (e: Exception) {
            Result.Failure(e)
        }
    }

    /**
     * Has no try/catch, so DAO exceptions reach the caller. The bookmark filter runs in memory
     * over all of the book's page records.
     */
    override suspend fun getBookmarkedPages(bookId: Long): List<Page> {
        return bookDao.getBookRecordsById(bookId).filter { it.page.bookmarked }.map { it.page.toPage(it.part.toPart()) }
    }

    /**
     * Deletes the keyword row for this book. Success wraps the Unit result of the DAO call.
     */
    override suspend fun removeBookSearchKeyword(bookId: Long, keyword: String): Result<Unit> = try {
        Result.Success(bookDao.deleteBookSearchKeyword(bookId, keyword))
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /**
     * Keeps only the keyword text of each stored entry, in the order the DAO returns them.
     */
    override suspend fun getRecentBookSearchKeywords(id: Long): Result<List<String>> {
        return try {
            val keywords = bookDao.getBookSearchKeywords(id).map { it.keyword }
            Log.d("response","keywords: $keywords")
            Result.Success(keywords)
        }
        catch (e: Exception) {
            Result.Failure(e)
        }

    }
    /**
     * Loads the row by id and converts it with toNote. The id is logged at error level first.
     */
    override suspend fun getNote(id: Long): Result<Note> {
        return try {
            Log.e("getNotesss","${id.toString()}")

            Result.Success(bookDao.getAuthorLinkById(id).toNote())
        }
        catch (e: Exception) {
            Result.Failure(e)
        }
    }

    /**
     * Writes the literal status text READY, the same value the raw queries in this class filter on
     * for downloaded books.
     */
    override suspend fun setAsDownloaded(id: Long): Result<Long> {
        return try{
            bookDao.updateBookStatusByIds(listOf(id),"READY")
                Result.Success(id)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    /**
     * Converts each Part into an entity tagged with the given id, then updates them one at a time.
     * A failing update stops the loop and returns Failure.
     */
    override suspend fun saveAllParts(id: Long, bookmarks: List<Part>): Result<Long> {
        return try {
            val partsEntity = bookmarks.map {
                toPartEntity(it, id)
            }
            for (part in partsEntity) {
                bookDao.updateBookRecord(part)
            }
            Result.Success(id)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }



    /**
     * Selects books whose downloadStatus is LOCAL_DELETE in the given language, optionally
     * narrowed by author and category ids.
     */
    override suspend fun getAllLocalDeleteDownloadedBooks(
        sortField: SortField,
        language: String,
        authorIds: List<Int>,
        categoryIds: List<Int>,
        limit: Int
    ): Result<List<Book>> {
        return try {
            val query = StringBuilder("SELECT * FROM BookEntity ")
            // The cross-ref tables are joined only when a filter needs them, because an inner join
            // with an empty filter list would add no useful restriction.
            if (authorIds.isNotEmpty()) {
                query.append("INNER JOIN BookAuthorCrossRef ON BookAuthorCrossRef.book_id = BookEntity.book_id ")
            }
            if (categoryIds.isNotEmpty()) {
                query.append("INNER JOIN CategoryBookCrossRef ON CategoryBookCrossRef.book_id = BookEntity.book_id ")
            }
            // language is the only ? placeholder in this query and is bound from the array passed
            // below.
            query.append("WHERE downloadStatus = 'LOCAL_DELETE' " + " AND language = ?")
            if (authorIds.isNotEmpty()) {
                // The ids are written into the SQL text joined with ", ". For example, authorIds
                // [4, 9] produce IN(4, 9).
                query.append("AND BookAuthorCrossRef.author_id IN(${authorIds.joinToString()}) ")
            }
            if (categoryIds.isNotEmpty()) {
                query.append("AND CategoryBookCrossRef.category_id IN(${categoryIds.joinToString()}) ")
            }
            // The direction comes from the TITLE rule in getSortDirection: TITLE gives ORDER BY
            // title-column ASC, and every other field sorts DESC.
            query.append("ORDER BY ${sortField.getApiName()} ${getSortDirection(sortField).name} ")

            Result.Success(
                bookDao.selectBooks(SimpleSQLiteQuery(query.toString(), arrayOf<Any?>(language))).map { it.toBook() }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Local failures carry no api error, only the exception.
            Result.Failure(null, e)
        }
    }

    /**
     * Maps every entity returned by bookDao.getRecentBooks to a Book.
     */
    override suspend fun getAllBooks(): Result<List<Book>> {
        return try {
            Result.Success(bookDao.getRecentBooks().map { it.toBook() })
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(null, e)
        }
    }

    /**
     * Loads the entities, sets reads to 1 on each in place and writes them back in one update. The
     * success value echoes the requested ids even if some were not found.
     */
    override suspend fun marksMultiReadsBooks(ids: List<Long>): Result<List<Long>> {
        return try {
            bookDao.getBooksByIds(ids).onEach { it.reads = 1 }.let {
                bookDao.updateBooks(it)
            }
            Result.Success(ids)
        } catch (e: Exception) {
            Result.Failure(exception = e)
        }
    }

    /**
     * Has no try/catch, so DAO exceptions propagate to the caller.
     */
    override suspend fun updateViewBook(bookId: Long, views: Int) {
        bookDao.updateBookViews(bookId, views)
    }

    /**
     * The boolean is turned into 1 or 0 and written through updateBookReads.
     */
    override suspend fun setBookFavorite(id: Long, favourite: Boolean) {
        bookDao.updateBookReads(id, if (favourite) 1 else 0)
    }

    /**
     * When the book is already stored, flips its favourite flag and returns early. Otherwise
     * stores its author and category links and inserts it as a new favourite.
     */
    override suspend fun toggleBookFavourite(book: Book): Result<BookStatus> {

        try {
            // apply flips the flag on the loaded entity, and the let block runs only when the
            // entity exists. The return inside let leaves the whole function.
            bookDao.getBookById(bookId = book.id)?.apply {
                favourite = !favourite
            }?.let {
                bookDao.updateBook(it)
                return Result.Success(it.toBookStatus())
            }

            Log.d(
                "filter",
                "insert book ${book.title}, categories:${book.categories?.map { c -> "${c.id}:${c.name}" }}, authors:${book.authors?.map { a -> "${a.id}:${a.name}" }}"
            )

            // Reached only when the book is not stored locally, so its author links are created
            // before the book row.
            book.authors?.forEach { a ->
                bookDao.insertBookAuthorCrossRef(BookAuthorCrossRef(book.id, a.id))
            }

            // CategoryBookCrossRef takes the category id first and the book id second here.
            book.categories?.forEach { c ->
                bookDao.updateBookCrossRefs(CategoryBookCrossRef(c.id, book.id))
            }

            val entity = toBookEntity(book)
            // A book that was not stored yet can only be toggled on, so the new row always starts
            // as favourite.
            entity.favourite = true

            bookDao.insertBook(entity)
            return Result.Success(entity.toBookStatus())
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.Failure(null, e)
        }
    }

    /**
     * All ids are joined into a single comma-separated string sent as a one-element array. For
     * example, [12, 15] becomes arrayOf("12, 15").
     */
    override suspend fun getBookDownloadLinks(ids: LongArray): Result<BookDownloadResponse> {
        // The network call has its own try so its failure returns at once. The mapping below is
        // caught separately.
        val downloadLinks = try {
            booksApi.getBookDownloadLinks(arrayOf(ids.joinToString()))
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.Failure(e.toApiError(), e)
        }
        return try {
            Log.d("book", "links response: $downloadLinks")

            Result.Success(downloadLinks.toDownloadResponse())
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(e.toApiError(), e)
        }
    }

    override suspend fun getRecentBooks(): Result<List<Book>> {
        return try {
            Result.Success(bookDao.getAllBooks().map { it.toBook() })
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(null, e)
        }
    }


    override suspend fun addBooksTextHighlight(
        token: String,
        highlight: Highlight
    ): Result<DataIdResponse> {
        return try {
            Log.e("addBooksTextHighlight", highlight.universalPageId.toString())
            // Missing fields get defaults: universalPageId falls back to -1, color to a fixed hex
            // string and similarityIndex to 1.
            Result.Success(booksApi.addBooksTextHighlight(token, highlight.bookId, highlight?.universalPageId?.toLong()?:-1L, highlight.selectedText, highlight?.colorHex?:"#e8d8ba", highlight?.similarityIndex?.toInt()?:1).toDataIdResponse()
            )
        }catch (e: Exception){
            e.printStackTrace()
            Result.Failure(null, e)
        }
    }

    /**
     * Builds and runs one page of the local book query. It returns null when nothing matched
     * outside favourite pagination, which getBooksFiltered treats as a cache miss.
     */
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

        // Collects the ids of all books whose title contains the search text. These ids are only
        // used by the favourite-pagination clause. A null searchQuery is formatted as the text
        // null inside the pattern.
        var bookIds = bookDao.getBooksByTitle("%$searchQuery%").map { it.bookId }
        Log.d("collection", "books = $bookIds")

        val sb = StringBuilder()
        sb.append("SELECT * FROM BookEntity ")
        // The author and category cross-ref joins are added only when the matching filter list is
        // non-null and non-empty.
        sb.append(if (!authorIds.isNullOrEmpty()) " INNER JOIN BookAuthorCrossRef ON BookAuthorCrossRef.book_id = BookEntity.book_id" else "")
        sb.append(if (categoryIds.isNullOrEmpty()) "" else " INNER JOIN CategoryBookCrossRef ON CategoryBookCrossRef.book_id = BookEntity.book_id ")
        // language is the first placeholder. isActive is written into the text as 1 or 0.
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
        // Author ids are inlined as IN(1, 2) style lists, like the category ids on the next line.
        sb.append(if (authorIds.isNullOrEmpty()) "" else "AND BookAuthorCrossRef.author_id IN(${authorIds.joinToString()}) ").append(' ')
        sb.append(if (categoryIds.isNullOrEmpty()) "" else "AND CategoryBookCrossRef.category_id IN(${categoryIds.joinToString()}) ").append("  \n        ")
        // A creationDate sort is run on the updatedDate column. A null sortDirection leaves the
        // direction empty, so SQLite's default ascending order applies.
        sb.append(sortBy?.let { sort ->
            "ORDER BY ".plus("${if (sort.getApiName()=="creationDate") "updatedDate" else sort.getApiName()} ").plus(sortDirection?.name?:"")
        } ?: "")
        // The offset skips the earlier pages. For example, pageSize 20 and currentPage 3 give
        // LIMIT 20 OFFSET 40, and a null pageInfo gives OFFSET 0.
        sb.append("\n          LIMIT $pageSize OFFSET ${pageSize * (pageInfo?.let { it.currentPage - 1 } ?: 0)}\n        ")
        val query = sb.toString().trimIndent()
        Log.i("data", "➡️ get book Query= $query")

        // The argument order must match the placeholders: language always comes first, and the
        // search text is added only when the title LIKE clause was written.
        val bindArgs: Array<Any?> = if (searchQuery.isNullOrEmpty()) arrayOf(languageCode) else arrayOf(languageCode, searchQuery)
        // Each row carries the book with its authors, so the authors are converted and passed into
        // toBook together.
        val result = bookDao.selectBookAuthorRows(SimpleSQLiteQuery(query, bindArgs)).map {
            val bookMapped = it.book
            val finalAuthors = it.authors.map { authorEntity -> authorEntity.toAuthor(null) }
            bookMapped.toBook(authors = finalAuthors)
        }
        Log.d("data", "➡️ books titles= ${result.map{it.title}.toList()}")
        // Favourite pagination returns even an empty list, so an empty favourites page does not
        // trigger a remote fetch.
        return if(result.isNotEmpty()||isFavoritePagination) BooksList(result, pageInfo)
        else null
    }

    /**
     * Selects books that belong to any collection, or are READY or favourite, optionally filtered
     * by author and category. Each book is then enriched with its authors and categories.
     */
    override suspend fun getLocalBooks(
        sortBy: app.books.SortField,
        authorIds: List<Int>,
        categoryIds: List<Int>
    ): Result<List<app.reader.model.Book>> {
        return try {
            // The UNION subquery defines the set of local books. The author and category joins
            // also pull in AuthorEntity and Category so that their id columns can be filtered.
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
            ORDER BY ${sortBy.getApiName()} ${sortBy.getSortDirection().name} 
        """.trimIndent()
            Log.d("search", "query= $query")
            // No bind arguments are passed, because every value in this query is written into the
            // SQL text.
            val result = bookDao.selectBooks(SimpleSQLiteQuery(query))
            Log.d("search", "query count= ${result.size}")
            // withAuthorsAndCategories issues two more DAO lookups for each returned row.
            Result.Success(result.map{ it.withAuthorsAndCategories() })
        }catch (e: Exception){
            e.printStackTrace()
            Result.Failure(null, e)
        }
    }

    /**
     * Returns null when the id has no stored entity. getBookDetails relies on this to decide
     * whether to call the API.
     */
    suspend fun getLocalBook(bookId: Long): Book? {
        val book = bookDao.getBookById(bookId)?.withAuthorsAndCategories()
        Log.d("book", "bookId: $bookId, (localDbBook!=null) = ${book!=null}")
        return book
    }



    /**
     * Inserts the highlight, then reads it back by the new row id, so the result carries the
     * stored id and values.
     */
    override suspend fun addHighlight(highlight: Highlight): Result<Highlight> {
        return try {
            val id = bookDao.insertBookFileLinks(highlight.toHighlightEntity())
            val entity = bookDao.getFileLinksById(id)
            Result.Success(toHighlight(entity))
        } catch (e: Exception) {
            Result.Failure(null, e)
        }
    }

    fun SortField.getSortDirection(): SortDirection {
        // Only TITLE sorts ascending; every other field sorts descending.
        return if (this == SortField.TITLE) {
            SortDirection.ASC
        } else {
            SortDirection.DESC
        }
    }

    /**
     * The extension above and this function would both compile to getSortDirection(SortField) on
     * the JVM, so JvmName gives this one a distinct name.
     */
    @JvmName("sortDirectionOf") fun getSortDirection(sortField: SortField): SortDirection = sortField.getSortDirection()

    override suspend fun postComment(
        comment: String,
        pageId: Long,
        bookId: Long,
        userInitial: String,
        userColor: String,
        fontSize: Int
    ): Result<DataIdResponse?> {
        return try {
            // Besides userColor, a fixed hex color literal is sent as a separate argument, between
            // userColor and fontSize.
            val response = booksApi.postComment(
                comment,
                pageId,
                bookId,
                userInitial,
                userColor,
                "#ff924d",
                fontSize
            )
            Result.Success(response.toDataIdResponse())
        } catch (e: Exception) {
            val apiError = e.toApiError()
            Result.Failure(apiError, e)
        }
    }

    // Stores the index tree, stopping at an index that is already in the database.
    suspend fun saveBookIndex(index: IndexItem) {
        // Existence is keyed by the (bookId, indexId) pair. Returning early also skips the node's
        // children, so a stored parent leaves its whole subtree untouched.
        val isDataInDbExists = bookDao.getBookMetaPair(index.bookId, index.indexId) != null
        if (isDataInDbExists) {
            return
        }
        val id = bookDao.insertBookStatus(index = index.toIndexEntity())
        Log.d("book.ds","index.title: ${index.title}, index.bookId: ${index.bookId}, id: $id")
        // Depth-first: a parent row is inserted before its children are visited.
        index.children.forEach { saveBookIndex(it) }
    }

    /**
     * Lists books marked with reads = 1, optionally filtered by authors and categories. The query
     * argument is what fills the language placeholder in buildBooksQuery2.
     */
    override suspend fun getReadsBooks(
        sortField: SortField,
        query: String,
        authorIds: List<Int>,
        categoryIds: List<Int>,
        pageSize: Int
    ): Result<List<Book>> {
        try {
            val buildSortedQuery =
                buildBooksQuery2(
                    sortBy = sortField,
                    authorIds = authorIds,
                    categoryIds = categoryIds,
                    limit = pageSize,
                    language = query
                )

            val results: List<BookAuthors> =
                bookDao.selectBookAuthorPairs(buildSortedQuery)

            // Each row's authors are converted and attached to its Book.
            return Result.Success(results.map { it.book.toBook(authors = it.authors.map { a -> a.toAuthor(null) }) })
        } catch (ex: Exception) {
            return Result.Failure(null, ex)
        }
    }

    /**
     * Inserts the node and then each child recursively with no existence check, so repeated calls
     * insert the same tree again.
     */
    suspend fun saveIndexItem(index: IndexItem) {
        bookDao.insertBookStatus(index = index.toIndexEntity())
        index.children.forEach { saveIndexItem(it) }
    }

    /**
     * A missing status row is reported as Failure with a message naming the id. Unknown status
     * text makes DownloadState.valueOf throw, and the catch also turns that into a Failure.
     */
    override suspend fun getBookStatus(bookId: Long): Result<BookStatus> {
        return try {
            val status = bookDao.getBookStatusById(bookId);

            if (status == null) {
                Result.Failure(null, Exception("status for book id:$bookId not found"))
            } else {
                Log.d("book-ds","bookId = $bookId, downloaded = ${status.downloadStatus}")
                Result.Success(
                    BookStatus(
                        bookId = status.bookId,
                        downloaded = DownloadState.valueOf(status.downloadStatus),
                        favourite = status.favourite
                    )
                )
            }
        } catch (ex: Exception) {
            Result.Failure(null, ex)
        }
    }

    /**
     * Declared as a member extension so it can reach bookDao. Null author or category lists from
     * the DAO are passed on as null, not as empty lists.
     */
    suspend fun BookEntity.withAuthorsAndCategories(): Book {
        val authors = bookDao.getAuthorsOfBook(bookId)?.map { it.toAuthor(null) }
        val categories = bookDao.getBookExtras(bookId)?.map { it.toCategory() }
        return toBook(authors = authors, categories = categories)
    }

    override suspend fun getBookTitle(bookId: Long): String? {
        return bookDao.getBookById(bookId)?.title
    }


    /**
     * Remote only: the response is mapped to a BooksList and nothing is cached.
     */
    override suspend fun getSimilarBooks(bookId: Long): Result<BooksList> {
        return try {
            val data = booksApi.getSimilarBooks(bookId = bookId)
            Result.Success(data.toBooksList())
        } catch (exception: Exception) {
            exception.printStackTrace()
            Result.Failure(exception.toApiError(), exception)
        }
    }

    /**
     * Only books that are not yet favourites are changed and written. The success value is still
     * the full requested id list.
     */
    override suspend fun updateFavoriteBooks(bookIds: List<Long>): Result<List<Long>> = try {
        val list = bookDao.getBooksByIds(bookIds);
        list.filter { bookEntity -> !bookEntity.favourite }
            .map { bookEntity ->
                bookEntity.favourite = true
                bookEntity
            }.let { books -> bookDao.updateBooks(books) }
        Result.Success(bookIds)
    } catch (exception: Exception) {
        Result.Failure(exception = exception)
    }

    /**
     * Copies the three session fields into a BookSessionEntity and hands it to updateBookEntity.
     * There is no try/catch.
     */
    override suspend fun addBookSession(bookSession: BookSession) {
        bookDao.updateBookEntity(
            BookSessionEntity(
                bookId = bookSession.bookId,
                sessionTime = bookSession.sessionTime,
                sessionDuration = bookSession.sessionDuration
            )
        )
    }

    /**
     * Fetches the user's comments for a book, stores each one locally as a Note tied to its stored
     * page, and returns the comments as CommentsResponse items.
     */
    override suspend fun getUserBookComment(authorization: String,bookId: Long,language: String): Result<List<CommentsResponse>> {
        return try {
            val response = booksApi.getUserBookComment(authorization,bookId)
            val highlights = ArrayList<Note>()
            response.data.forEach { bookComment ->
                Log.e("getUserBookComment", bookComment.pageId.toString())
                val book = bookDao.getBookRequestLog(metaId =  bookComment.pageId.toLong(), bookId = bookId)
                Log.e("getUserBookComment", book.id.toString())
                // The stored page is looked up by the comment's page id within this book, and its
                // row id becomes the note's pageId.
                val pageEntity = bookDao.getBookRequestLog(metaId = bookComment.pageId.toLong(), bookId = bookId)
                // The range starts at similarityIndex and spans the selected text. For example,
                // index 120 with text hello gives start 120 and end 125. A missing index counts as
                // 0.
                highlights.add(
                    Note(
                        bookId = bookId,
                        pageId = pageEntity.id,
                        creationDate = Calendar.getInstance().time,
                        updateDate = Calendar.getInstance().time,
                        similarityIndex = bookComment.similarityIndex,
                        start = bookComment.similarityIndex ?: 0,
                        end = (bookComment.similarityIndex ?: 0) + (bookComment.text?.length ?: 0),
                        content = bookComment.comment ?: "",
                        selectedText = bookComment.text ?: "",
                        universalId = bookComment.id
                    )
                )
            }
            // When a stored note with the same selected text exists, its id is reused so the
            // insert targets that row. Otherwise a new entity without that id is built.
            val bookAuthorList = highlights.map {
                bookDao.getBookAuthorByName(it.selectedText)?.let { bookAuthor -> it.copy(id = bookAuthor.id).toNoteEntity() } ?: it.toNoteEntity()
            }
            // All converted notes are written in one batch call after the loop.
            bookDao.insertBookAuthors(bookAuthorList)
            // The returned list is built from the API response, not from the stored notes. Null
            // fields become empty strings, or 0 for similarityIndex.
            Result.Success(response.data.map { CommentsResponse(it.id, it.text ?: "", it.comment ?: "", it.pageId, it.createdAt ?: "", it.updatedAt ?: "", it.color ?: "", it.similarityIndex ?: 0) })
        } catch (exception: Exception) {
            Result.Failure(exception.toApiError(), exception)
        }
    }

    /**
     * Stores the enum name, which getBookStatus later parses back with DownloadState.valueOf.
     */
    override suspend fun changeBooksDownloadStatus(bookId: Long, downloadState: DownloadState): Result<Long> {
        return try {
            bookDao.updateBookStatusByName(bookId, downloadState.name)
            Result.Success(bookId)
        } catch (exception: Exception) {
            Result.Failure(exception = exception)
        }
    }

    /**
     * Sends the bookmark with a constant 1 as the last argument. Any API error is mapped with
     * toApiError.
     */
    override suspend fun addBookmarks(authorization: String ,pageId: Long, id: Long, comment: String): Result<Boolean> {
        return try {
            booksApi.addBookmarks(authorization,pageId,id,comment,1)
            return Result.Success(true)
        } catch (exception: Exception) {
            exception.printStackTrace()
            Result.Failure(exception.toApiError(), exception)
        }
    }


    override suspend fun searchLibraryContent(query: String): Result<List<Book>> {
        return try {
            // Matching pages are grouped by book id. groupBy keeps the order in which each book
            // first appears.
            val cachedBooks = cacheStore.searchPages("%${query}%").groupBy {
                it.book.bookId
            }

            val books = mutableListOf<Book>()
            // Each group becomes one Book built from its first row's book entity, carrying all
            // matched pages. Example: pages 2 and 5 of book A and page 1 of book B give two Books,
            // with 2 and 1 pages.
            cachedBooks.forEach {book ->
                val firstBook = book.value.firstOrNull()
                firstBook?.let {
                    val pages = mutableListOf<Page>()
                    book.value.forEach {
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

    /**
     * Calls bookDao.countBookDownloads with the id, ignores what it returns, and reports the id as
     * the success value.
     */
    override suspend fun deleteBookPage(bookId: Long): Result<Long> {
        return try {
            bookDao.countBookDownloads(bookId)
            Result.Success(bookId)
        } catch (exception: Exception) {
            Result.Failure(exception = exception)
        }
    }

    override suspend fun getAllUserDownloadBook(token: String): Result<BooksList> {
        return try {
            // Always requests the same fixed arguments: 1, 30, created_at, ASC and 1.
            val response = booksApi.getAllUserDownloadBook(
                token,
                1,
                30,
                "created_at",
                SortDirection.ASC.name,
                1
            )
            Result.Success(response.toBooksList())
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
            // Remote delete only. Success is true whenever the call does not throw.
            booksApi.deleteBookMark(
                authHeader = token,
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


    /**
     * The keyword is trimmed before it is stored, but the success message uses the untrimmed text.
     * For example, "  tea " is saved as tea.
     */
    override suspend fun saveBookSearchKeyword(bookId: Long, keyword: String): Result<String> {
        return try {
            val bookKeyword = BookSearchKeyword(
                bookId = bookId,
                keyword = keyword.trim(),
                createdAt = Date()
            )
            bookDao.insertBookSearchKeyword(bookKeyword)
            Result.Success("saved $keyword with book_id: $bookId")
        } catch (exception: Exception) {
            Result.Failure(exception = exception)
        }
    }

    /**
     * Builds the listing for one collection. The collection id, author ids and category ids are
     * all written into the SQL text, and no arguments are bound.
     */
    fun buildCollectionBooksQuery(
        collectionId: Long,
        sortField: SortField,
        authorsQueries: List<Int>,
        categoriesQueries: List<Int>
    ): SimpleSQLiteQuery {
        val query =
            """ SELECT * FROM BookEntity
                INNER JOIN CollectionsBooksCrossRef ON CollectionsBooksCrossRef.book_id = BookEntity.book_id
            ${if (authorsQueries.isEmpty()) "" else "INNER JOIN BookAuthorCrossRef ON BookAuthorCrossRef.book_id = BookEntity.book_id"}
            ${if (categoriesQueries.isEmpty()) "" else "INNER JOIN CategoryBookCrossRef ON CategoryBookCrossRef.book_id = BookEntity.book_id "}
                WHERE CollectionsBooksCrossRef.collection_id = $collectionId
            ${if (authorsQueries.isEmpty()) "" else "AND BookAuthorCrossRef.author_id IN(${authorsQueries.joinToString()}) "}
            ${if (categoriesQueries.isEmpty()) "" else "AND CategoryBookCrossRef.category_id IN(${categoriesQueries.joinToString()}) "}
                ORDER BY ${sortField.getApiName()} ${getSortDirection(sortField).name}
                """
        return SimpleSQLiteQuery(query)
    }


    /**
     * Same fixed arguments as getAllUserDownloadBook, against the favourites endpoint.
     */
    override suspend fun getAllUserFavoriteBook(token: String): Result<BooksList> {
        return try {
            val response = booksApi.getAllUserFavoriteBook(
                token,
                1,
                30,
                "created_at",
                SortDirection.ASC.name,
                1
            )
            Result.Success(response.toBooksList())
        } catch (error: Exception) {
            error.printStackTrace()
            Result.Failure(
                apiError = error.toApiError(),
                exception = error
            )
        }
    }

    /**
     * Posts a read event. Success is true whenever the call does not throw.
     */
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

    /**
     * Posts a view event with the same success and failure shape as addReadsBook.
     */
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

    /**
     * Selects READY and LOCAL_DELETE books in one language, oldest download first. The limit is
     * written into the text and the language is bound.
     */
    fun buildDownloadedBooksQuery(limit: Int, language: String): SimpleSQLiteQuery {
        // The language is passed as a bound argument instead of being spliced into the SQL text.
        val query =  " SELECT * FROM BookEntity " +
                "WHERE (downloadStatus = 'READY' " +
                "OR downloadStatus = 'LOCAL_DELETE') " +
                "AND language = ? " +
                "ORDER BY ${SortField.DOWNLOAD_DATE.getApiName()} ${SortDirection.ASC} " +
                "LIMIT $limit"
        return SimpleSQLiteQuery(query, arrayOf<Any>(language))
    }



    /**
     * Serves a page of books from Room when the local query finds any. Otherwise it fetches from
     * the API and caches the books, their cross-refs and a request log.
     */
    override suspend fun getBooksFiltered(
        query: String?,
        listingMode: ListingMode?,
        categoryIds: List<Int>?,
        authorIds: List<Int>?,
        sortBy: SortField?,
        sortDirection: SortDirection?,
        page: Int,
        favourite: Boolean,
        read: Boolean,
        random: Long,
        language: String?,
        recent: Boolean,
        pageNumber: Int
    ): Result<BooksList> {
        return try {
            // Cache key made of the filters in their toString form. For example, query sea,
            // authors [1, 2] and all other values null with page 20 give sea-[1,
            // 2]-null-null-null-20.
            val hashkey = "$query-$authorIds-$categoryIds-$sortBy-$sortDirection-$page"
            // The local query's direction comes only from sortBy's own rule. The sortDirection
            // parameter is used for the remote call.
            val sort: SortDirection? = sortBy?.let {
                it.getSortDirection()
            }

            // favourite fills isFavoritePagination, read fills isActive, and pageNumber is passed
            // as the page size.
            val listDB = getBooksDB(
                query,
                categoryIds,
                authorIds,
                sortBy,
                sort,
                favourite,
                read,
                language,
                Meta(page, 0, 0, pageNumber, 0, 0),
                pageNumber
            )

            listDB?.let {
                //have cache, just use it
                Log.d("data", "room books ${it.data.map { it.title }}")
                return Result.Success(it)
            } ?: run {
                //refresh cache
                val response = booksApi.searchBooksRemote(
                    limit = page,
                    offset = pageNumber,
                    sort = sortBy?.getKey(),
                    sortDirection = sortDirection?.name,
                    authors = authorIds?.joinToString(),
                    categories = categoryIds?.joinToString(),
                    keyword = query,
                    listingMode = listingMode?.value,
                    language = language,
                )

                // Before each book becomes an entity, its category and author cross-refs are
                // inserted, so the filtered joins can find it later.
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
                                book_id = it.id,
                                author_id = author.id
                            )
                        })
                    }
                    toBookEntity(it)
                }
                // All book entities from this response are inserted in one batch.
                bookDao.insertBooks(booksEntityDao)
                //log request
                val requestLogId = books.meta?.let {
                    // The response meta is stored as a request log. Its id, or -1 when there is no
                    // meta, is linked below.
                    bookDao.insertRequestLog(it.toMetaEntity())
                } ?: -1L

                //remember request log id with the newest book update
                val updated = books.data.maxByOrNull { it.updatedDate?.time ?: -1 }?.updatedDate
                // The log records the hash key, the newest updatedDate among the fetched books
                // (null if none had one), the fetch time and the request-log id.
                val lastUpdateLog = BooksApiRequestLog(
                    hashkey,
                    updated,
                    Date(),
                    requestLogId
                )
                bookDao.updateBooksApiLog(lastUpdateLog)

                // Returns the remote list as mapped, not re-read from the database.
                Result.Success(books)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(e.toApiError(), e)
        }
    }

    /**
     * Favourite books in one language, optionally filtered. getFavouriteBooks and getUserBooks
     * pass their query argument as the language and their size as the limit.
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
                ORDER BY ${sortBy.getApiName()} ${sortBy.getSortDirection().name}
                LIMIT $limit""".let {
        // language is passed as a bind argument, not written into the SQL text
        SimpleSQLiteQuery(it, arrayOf<Any?>(language))
    }

    /**
     * Remote call only. The local favourite flag is not changed here.
     */
    override suspend fun addFavoriteBook(
        bookId: String,
        isReadValue: Long
    ): Result<Boolean> {
        return try {
            booksApi.addBookFavourite(bookId, isReadValue)
            Result.Success(true)
        } catch (e: Exception) {
            Result.Failure(e.toApiError(), e)
        }
    }



    /**
     * Passes both ids to bookDao.updateBookFavouriteState and returns the highlight id on success.
     */
    override suspend fun updateHighlightsUniversalId(highlightId: Long, universalId: Long): Result<Long> = try {
        bookDao.updateBookFavouriteState(highlightId, universalId)
        Result.Success(highlightId)
    } catch (e: Exception) {
        Result.Failure(e.toApiError(), e)
    }

    /**
     * Success wraps the integer returned by bookDao.countBookReads.
     */
    override suspend fun updateHighlightSimilarityIndex(highlightId: Long, similarityIndex: Int): Result<Int> = try {
        Result.Success(bookDao.countBookReads(highlightId, similarityIndex))
    } catch (e: Exception) {
        Result.Failure(e.toApiError(), e)
    }

    /**
     * Success carries the book id as a string.
     */
    override suspend fun deleteUserComment(token: String, bookId: Long, commentId: Long): Result<String> =
        try {
            booksApi.deleteUserComment(token, bookId, commentId)
            Result.Success(bookId.toString())
        } catch (e: Exception) {
            Result.Failure(e.toApiError(), e)
        }

    /**
     * The count is scoped to one book.
     */
    override suspend fun textSearchCount(query: String, bookId: Long): Result<Long> = try {
        // Wrapped in wildcards for a substring LIKE match
        Result.Success(cacheStore.countMatchingPages("%$query%", bookId))
    } catch (e: Exception) {
        Result.Failure(e.toApiError(), e)
    }

    /**
     * The inner try separates mapping errors from network errors. Both are reported as the same
     * kind of Failure.
     */
    override suspend fun getAllUserReadsBook(userId: String): Result<BooksList> = try {
        val apiResponse= booksApi.getAllUserReadBook(userId,1,30,"created_at","ASC",1)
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
     * Passes the progress straight to the DAO with no try/catch.
     */
    override suspend fun updateBookProgress(bookId: Long, progress: Int) {
        bookDao.countBookStatusByFlag(bookId, progress)
    }

    /**
     * Converts the note to its entity and passes it to updateBookAuthor.
     */
    override suspend fun deleteCategory(book: Note) {
        bookDao.updateBookAuthor(book.toNoteEntity())
    }

    /**
     * Passes the flag straight to the DAO. Exceptions propagate.
     */
    override suspend fun markBookRead(bookId: Long, flag: Int) {
        bookDao.countBooksWithFlag(bookId, flag)
    }

    /**
     * The returned ids are in the same order as bookList.
     */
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
        // Each DTO is copied field by field, and the requested bookId is attached to every item.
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



    override suspend fun getBookDetails(bookId: Long): Result<Book> {
        return try {
            // A stored book is returned at once, without any network call.
            val cachedBook = getLocalBook(bookId)

            if (cachedBook != null) {
                return Result.Success(cachedBook)
            }

            val bookDetailsResponse = booksApi.getBookDetails(bookId)
            // toBook can yield null, which the elvis turns into an early Failure.
            val book = bookDetailsResponse.bookDetails.toBook()
                ?: return Result.Failure(exception = Exception("can't get book details"))
            // saveBookIndex skips index nodes that already exist, so a repeated fetch does not
            // duplicate them.
            book.index?.forEach { saveBookIndex(it) }
            book.authors?.forEach { author -> bookDao.insertBookAuthorCrossRef(BookAuthorCrossRef(book.id, author.id)) }
            book.categories?.forEach { category ->
                bookDao.updateBookCrossRefs(
                    CategoryBookCrossRef(
                        category.id,
                        book.id
                    )
                )
            }
            // a second load of the same book may have stored it meanwhile
            val insertId = try { bookDao.insertBook(toBookEntity(book)) } catch (e: android.database.sqlite.SQLiteConstraintException) { -1L }
            // insertId is -1 when the insert hit a constraint conflict.
            Log.d("book-ds", "bookDao.insert -> bookId = ${book.id}, bookInsertId = $insertId")
            // Two file-link rows are written per book, one with isPdf false for the data file and
            // one with isPdf true for the PDF. Both are written whenever files is non-null, even
            // if the url and size end up null.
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
            // Returns the book from the API response, not the stored entity.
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
            // All returned page ids are marked with 1 and the user id before the response is
            // mapped.
            bookDao.updateBookStatusBatch(
                response.data.map { it.pageId },
                1,
                userId
            )
            Result.Success(response.data.map {
                BookmarksData(
                    it.id,
                    it.text ?: "",
                    it.pageId,
                    it.createdAt ?: "",
                    it.updatedAt ?: ""
                )
            })
        } catch (e: Exception) {
            Result.Failure(e.toApiError(), e)
        }
    }

    override suspend fun removeHighlight(id: Long): Result<Highlight> {
        try {
            // The row is read before it is deleted, so the returned Highlight describes what was
            // removed.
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
            // Writes the enum name for every id in one DAO call.
            bookDao.updateBookStatusTextByIds(ids, status.name)
            Result.Success(ids)
        } catch (e: Exception) {
            Result.Failure(exception = e)
        }
    }



    // Returns all saved highlights from the Room database
    override suspend fun getAllLocalHighlights(): Result<List<Highlight>> {
        return try {
            // Read the stored entities and convert them into Highlight objects
            val highlights = bookDao.getAllFileLinks().map { it.toHighlight() }
            Success(highlights)
        } catch (e: Exception) {
            e.printStackTrace()
            Failure(exception = e)
        }
    }

    // Returns a list of "book status" for each book id requested
    override suspend fun checkBooks(ids: List<Long>): Result<List<app.bookcheck.BookStatus>> {
        return try {
            // Fetch all BookEntity rows that match the requested ids
            val entities = bookDao.getBooksByIds(ids)
            // Builds one status entry per found entity. Requested ids with no row are simply
            // absent.
            buildList {
                entities.forEach { entity ->
                    // Load related data for the book from DAO methods
                    val authorsEntity = bookDao.getAuthorsOfBook(entity.bookId)
                    val authors = authorsEntity?.map { it.toAuthor(null) }
                    val bookExtrasFe = bookDao.getBookExtras(entity.bookId)
                    val categories = bookExtrasFe?.map { it.toCategory() }

                    // Index items are built flat, each with an empty child list.
                    val indexes = bookDao.getBookMetaList(entity.bookId).map { it.toIndexItem(emptyList()) }

                    // Further related data for the book
                    val authorsCount = bookDao.countAuthorsOfBook(entity.bookId)
                    val pageCount = bookDao.getBookRecordsById(entity.bookId).map { it.page.pageId }
                    val stateCount = bookDao.countBookStatuses(entity.bookId)

                    // Build the final Book object and create a compact BookStatus entry
                    val book = entity.toBook(indexes = indexes, authors = authors, categories = categories)
                    // The fields map as follows: pageCount gets countAuthorsOfBook, partsCount
                    // gets countBookStatuses, and pages gets the page ids. The author and category
                    // counts are -1 when the DAO returned null.
                    add(
                        app.bookcheck.BookStatus(
                            bookId = book.id,
                            downloadStatus = DownloadState.valueOf(book.downloadStatus),
                            authorsCount = authors?.size ?: -1,
                            categoriesCount = categories?.size ?: -1,
                            indexCount = indexes.size,
                            pageCount = authorsCount,
                            partsCount = stateCount,
                            pages = pageCount
                        )
                    )
                }
            }.run { Success(this) }
        } catch (e: Exception) {
            e.printStackTrace()
            Failure(exception = e)
        }
    }

    // Read the locally stored ready books from DB and convert them into Book objects
    override suspend fun getAllLocalReadyBooks(): Result<List<Book>> {
        return try {
            // No status filter is applied here: every row from getAllBookEntities is mapped.
            val tags = bookDao.getAllBookEntities().map { it.toBook() }
            Success(tags)
        } catch (e: Exception) {
            e.printStackTrace()
            Failure(exception = e)
        }
    }

    // Save relations between book and category ids (many-to-many)
    override suspend fun addCategories(bookId: Long, tagIds: List<Int>): Result<Long> {
        return try {
            // Build cross-reference entries, insert them and return the book id.
            bookDao.insertBookAuthorRefs(
                buildList {
                    tagIds.forEach { add(CategoryBookCrossRef(bookId = bookId, categoryId = it)) }
                }
            )
            Success(bookId)
        } catch (e: Exception) {
            Failure(exception = e)
        }
    }



    // This method returns bookAuthor for given bookId
    override suspend fun getBookAuthors(bookId: Long): Result<BookAuthor> {
        return try {
            // A missing row is reported as Failure with a fixed message.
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
            // Maps every row from getFavouriteBooks to a Book.
            Result.Success(bookDao.getFavouriteBooks().map { it.toBook() })
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(null, e)
        }
    }

    // This method returns all locally bookmarked pages
    override suspend fun getAllLocalBookmarkedPages(): Result<List<Page>> {
        return try {
            // Loads all page details and keeps the bookmarked ones in memory.
            Result.Success(bookDao.getAllBookDetails().filter { it.page.bookmarked }.map { it.page.toPage(it.part.toPart()) })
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
            if (authorIds.isNotEmpty()) {
                queryBuilder.append("INNER JOIN BookAuthorCrossRef ON BookAuthorCrossRef.book_id = BookEntity.book_id ")
            }
            if (categoryIds.isNotEmpty()) {
                queryBuilder.append("INNER JOIN CategoryBookCrossRef ON CategoryBookCrossRef.book_id = BookEntity.book_id ")
            }
            // language is the only bound argument. Author and category ids are inlined.
            queryBuilder.append("WHERE downloadStatus = 'READY' AND language = ? ")
            if (authorIds.isNotEmpty()) {
                queryBuilder.append("AND BookAuthorCrossRef.author_id IN(${authorIds.joinToString()}) ")
            }
            if (categoryIds.isNotEmpty()) {
                queryBuilder.append("AND CategoryBookCrossRef.category_id IN(${categoryIds.joinToString()}) ")
            }
            // Like the other listings, TITLE sorts ascending and any other field descending.
            queryBuilder.append("ORDER BY ${field.getApiName()} ${field.getSortDirection().name} ")

            val rawQuery = SimpleSQLiteQuery(queryBuilder.toString(), arrayOf<Any>(language))
            Result.Success(bookDao.selectBooks(rawQuery).map { it.toBook() })
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(null, e)
        }
    }

    /**
     * Returns null when the id is not stored. There is no try/catch.
     */
    override suspend fun getBookById(id: Long): Book? = bookDao.getBookById(id)?.toBook()

    // This method deletes the given note
    override suspend fun deleteNote(bookAuthor: Note): Result<String> {
        return try {
            // The domain note is converted to its entity form before deletion.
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
            // Success wraps the integer returned by countDownloadsById.
            val count = bookDao.countDownloadsById(bookId, countValue)
            Result.Success(count)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(null, e)
        }
    }

    // This method deletes the stored content of the given books
    override suspend fun deleteBooksContent(bookIds: List<Long>): Result<List<Long>> {
        try {
            // File links, statuses and page records are removed in that order. If one step throws,
            // the later steps and the status reset do not run.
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
            // Passes the old and new ids to countBookStatusPair and reports the new id.
            bookDao.countBookStatusPair(oldbookId, newbookId)
            Result.Success(newbookId)
        } catch (e: Exception) {
            Result.Failure(null, e)
        }
    }



    override suspend fun getFavouriteBooks(
        sortField: SortField,
        query: String,
        authorIds: List<Int>,
        categoryIds: List<Int>,
        limit: Int,
    ): Result<List<Book>> {
        return try {
            // The query argument is used as the language filter.
            val selectBooksQuery = buildBooksQuery(sortField, authorIds, categoryIds, limit, query)
            val books = bookDao.selectBookAuthorLinks(selectBooksQuery)
                .map { it.toBook() }
            Result.Success(books)
        } catch (e: Exception) {
            Result.Failure(apiError = e.toApiError(), exception = e)
        }
    }

    override suspend fun getBookIndex(bookId: Long): Result<List<IndexItem>> {
        return try {
            // Returns the stored index as a flat list with no children attached.
            val res = bookDao.getBookMetaList(bookId).map { it.toIndexItem(listOf()) }
            Result.Success(res)
        } catch (e: Exception) {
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
            // The bookId argument is used as the collection id.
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
            Result.Failure(apiError = e.toApiError(), exception = e)
        }
    }

    override suspend fun getBookHighlights(bookId: Long): List<Highlight> {
        // Converts every file-link row of the book to a Highlight. There is no try/catch.
        return bookDao.getFileLinksForBook(bookId).map {
            it.toHighlight()
        }
    }

    // Fetches the book from the API and stores it locally with its index,
    // authors, categories, metadata and file links.
    override suspend fun updateBookDetails(bookId: Long): Result<Book> {
        return try {
            // Unlike getBookDetails, this always calls the API, even when the book is already
            // stored.
            val details = booksApi.getBookDetails(bookId).bookDetails.toBook()
                ?: return Result.Failure(exception = Exception("can't get book details"))
            details.index?.forEach {
                saveBookIndex(it)
            }
            details.authors?.forEach {
                bookDao.insertBookAuthorCrossRef(
                    BookAuthorCrossRef(details.id, it.id)
                )
            }
            details.categories?.forEach {
                bookDao.updateBookCrossRefs(
                    crossRef = CategoryBookCrossRef(it.id, details.id)
                )
            }
            // The entity is inserted only when missing, with -1 otherwise. Existing rows instead
            // get fresh bookMeta on the next line.
            val id = if (bookDao.getBookById(details.id) == null) bookDao.insertBook(toBookEntity(details)) else -1L
            Log.d("book-ds", "bookDao.insert -> bookId = ${details.id}, bookInsertId = $id")
            bookDao.updateBookMeta(bookId, details.bookMeta)

            // Writes the data-file and PDF rows together, each keyed by the requested bookId.
            details.files?.let {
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
            Result.Failure(apiError = e.toApiError(), exception = e)
        }
    }




    override suspend fun removeBookFromCollection(bookId: Long, status: Int): Result<String> =

        try {
            // The title is read before the flag update and falls back to an empty string when the
            // book is missing.
            val bookDescription= bookDao.getBookById(bookId)?.title ?:""
            bookDao.updateBookStatusFlag(bookId, status)
            Result.Success(bookDescription)
        } catch (exception: Exception) {
            Result.Failure(exception = exception)
        }

    override suspend fun getBookNotes(bookId: Long): List<Note> {
        // Maps every note row of the book from getBookAuthorsForBook.
        return bookDao.getBookAuthorsForBook(bookId).map { it.toNote() }

    }

    override suspend fun getPageNotes(bookId: Long): List<Note> {
        // Maps the rows from getBookAuthorLinks for the given id.
        return bookDao.getBookAuthorLinks(bookId).map { it.toNote() }
    }

    override suspend fun loadMoreSearch(
        filterString: String,
        offset: Long,
        limit: Int
    ): Result<List<Page>> {
        return try {
            val searchQuery = "%$filterString%"
            // offset and limit page through the matches. The filter is wrapped in wildcards for a
            // substring match.
            Result.Success( cacheStore.searchPageWithParts(searchQuery, offset, limit ).map { it.page.toPage(it.part.toPart()) })

        } catch (exception: Exception) {
            exception.printStackTrace()
            Result.Failure(null, exception)
        }
    }

    override suspend fun favoriteAllBooks(id: List<Long>): Result<List<Long>> {
        return try {
            // Unlike updateFavoriteBooks, every found book is written, including those that were
            // already favourites.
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
            // Remote removal only. The local highlight row is left as it is.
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
            // The report fields are sent in order, and the Long argument bookTitle is returned on
            // success.
            booksApi.sendBookReport(
                categoryName,
                bookTitle,
                message,
                first_name,
                email,
                phone
            )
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
        author: List<Int>,
        category: List<Int>,
        status: Int
    ): Result<List<Book>> =

      try {
            // Same READY or LOCAL_DELETE filter as buildDownloadedBooksQuery, with optional author
            // and category joins and no limit.
            val sqlSelect = StringBuilder("SELECT * FROM BookEntity ")

            if (!author.isNullOrEmpty()) sqlSelect.append("INNER JOIN BookAuthorCrossRef ON BookAuthorCrossRef.book_id = BookEntity.book_id ")
            if (!category.isNullOrEmpty()) sqlSelect.append("INNER JOIN CategoryBookCrossRef ON CategoryBookCrossRef.book_id = BookEntity.book_id ")

            // The language is bound as a query argument
            sqlSelect.append("WHERE (downloadStatus = 'READY' OR downloadStatus = 'LOCAL_DELETE') AND language = ?")


            if (!author.isNullOrEmpty()) sqlSelect.append("AND BookAuthorCrossRef.author_id IN(${author.joinToString()}) ")
            if (!category.isNullOrEmpty()) sqlSelect.append("AND CategoryBookCrossRef.category_id IN(${category.joinToString()}) ")

            sqlSelect.append("ORDER BY ${sort.getApiName()} ${sort.getSortDirection().name} ")


            // bookLanguage fills the single placeholder.
            val bookEntities: List<BookEntity> = bookDao.selectBooks(SimpleSQLiteQuery(sqlSelect.toString(), arrayOf(bookLanguage)))

            Result.Success(bookEntities.map {

                it.toBook()
            })
        } catch (exception: Exception) {
            exception.printStackTrace()
            Result.Failure(null, exception)
        }



    override suspend fun getAllLocalFavoriteBooks(): Result<List<Book>> {
        return try {
            // Loads all entities and keeps the favourites in memory.
            val entities = bookDao.getAllBookEntities().filter { it.favourite }
            Result.Success(entities.map { it.toBook() })
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(null, e)
        }
    }

    override suspend fun addAuthors(bookId: Long, authors: List<Author>): Result<Long> {

        return try {

            // Save each author and create its cross-reference entity
            val crossRefs = authors.map { author ->
                val authorEntity = author.toAuthorEntity(0L)
                authorDao.insertAuthors(listOf(authorEntity))
                BookAuthorCrossRef(
                    book_id = bookId,
                    author_id = author.id
                )
            }
            bookDao.insertBookAuthorCrossRefs(crossRefs)
            Result.Success(bookId)
        } catch (e: Exception) {
            Result.Failure(exception = e)
        }
    }


    override suspend fun unDownloadsBook(key: String, bookId: Long): Result<Boolean> {
        return try {
            // Remote call only. The local download status is left unchanged.
            booksApi.unDownloadsBook(key, bookId)
            Result.Success(true)
        } catch (e: Exception) {
            Result.Failure(e.toApiError(), e)
        }
    }

    override suspend fun unFavoriteBook(key: String, bookId: Long): Result<Boolean> {
        return try {
            // Remote call only. The local favourite flag is left unchanged.
            booksApi.unFavoriteBook(key, bookId)
            Result.Success(true)
        } catch (e: Exception) {
            Result.Failure(e.toApiError(), e)
        }
    }

    /**
     * Same shape as buildBooksQuery, but selects rows with reads = 1.
     */
    fun buildBooksQuery2(
        sortBy: SortField,
        authorIds: List<Int>,
        categoryIds: List<Int>,
        limit: Int,
        language: String
    ): SimpleSQLiteQuery {
        // Build the SQL query string manually; the language is bound as an argument
        val queryBuilder = StringBuilder()
        queryBuilder.append(
            """SELECT * FROM BookEntity
            ${if (authorIds.isEmpty()) "" else "INNER JOIN BookAuthorCrossRef ON BookAuthorCrossRef.book_id = BookEntity.book_id"}
            ${if (categoryIds.isEmpty()) "" else "INNER JOIN CategoryBookCrossRef ON CategoryBookCrossRef.book_id = BookEntity.book_id "}
                WHERE reads = 1 AND language = ?
            ${if (authorIds.isEmpty()) "" else "AND BookAuthorCrossRef.author_id IN(${authorIds.joinToString()}) "}
            ${if (categoryIds.isEmpty()) "" else "AND CategoryBookCrossRef.category_id IN(${categoryIds.joinToString()}) "}
                ORDER BY ${sortBy.getApiName()} ${sortBy.getSortDirection().name}
                LIMIT $limit"""
        )

        // Return SimpleSQLiteQuery from the raw query string
        return SimpleSQLiteQuery(queryBuilder.toString(), arrayOf<Any?>(language))
    }

    override suspend fun saveAllPages(bookId: Long, pages: List<Page>): Result<Long> {
        return try {
            // Each page is inserted by its own DAO call with a one-element list.
            pages.map { it.toPageStatus() }.forEach { bookDao.insertPages(listOf(it)) }
            Result.Success(bookId)
        } catch (e: Exception) {
            Result.Failure(exception = e)
        }
    }


    /**
     * Returns the page or null. The caller reads the bookmarked flag from the returned Page.
     */
    override suspend fun isPageBookmarked(id: Long): Page? {
        val item = bookDao.getBookDetailById(id)
        return item?.let { it.page.toPage(it.part.toPart()) }
    }

    override suspend fun setPageBookmarked(pageId: Long, bookmarked: Boolean) {
        // Read-modify-write through copy. A missing page does nothing.
        bookDao.getBookDetailById(pageId)?.let { bookDao.updateBookStatus(it.page.copy(bookmarked = bookmarked)) }
    }

    override suspend fun getPageByBookId(
        bookId: Long,
        pageId: Long
    ): Result<Page> {

        return try {
            val item = bookDao.getBookDetailByIdAndVersion(bookId, pageId)
            // !! throws when no row matches, and the catch turns that into a Failure.
            Result.Success(item!!.let { it.page.toPage(it.part.toPart()) })
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(null, e)
        }

    }

    override suspend fun getCompleteIndex(id: Long): Result<List<IndexItem>> {
        TODO("Not yet implemented")
    }

    override suspend fun getPageHighlights(id: Long): List<Highlight> {
        val authors = bookDao.getBookFileLinks(id).map { it.toHighlight() }
        return authors
    }

    override fun getBookFlow(bookId: Long): DataSource.Factory<Int, Page> {
        // map on the DataSource.Factory converts each page as the paging library loads it.
        return bookDao.getBookDetailsPaged(bookId).map { it.page.toPage(it.part.toPart()) }
    }



    /**
     * type serves as the size limit for each section and query as the language. downloads,
     * favourites and collections are each capped at type items.
     */
    override suspend fun getUserBooks(
        type: Int,
        query: String
    ): Result<LibraryContent>{
        return try {
            val downloadedBooks = bookDao.selectBooksByQuery(
                query = buildDownloadedBooksQuery(type, query)
            ).map { it.toBook() }

            val favoriteBooks = bookDao.selectBookAuthorLinks(
                query = buildBooksQuery(
                    sortBy = SortField.TITLE,
                    authorIds = emptyList(),
                    categoryIds = emptyList(),
                    limit = type,
                    language = query
                )
            ).map { it.toBook() }
            // Keeps collections that contain at least one book in the language, then takes the
            // first type of them.
            val collections = bookDao.getAllBookInfos()
                .filter { it.books.isNotEmpty() && it.books.any { book -> book.language == query } }
                .take(type)
                .map { bookInfo ->
                    bookInfo.collection.toBookCollection(ArrayList(bookInfo.books.map { it.toBook() }))
                }
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            val currentDay = calendar.get(Calendar.DAY_OF_MONTH)

            val thisWeek = bookDao.insertKeywordByText(query)?:0
            val thisMonth = bookDao.insertByName(query)?: 0
            val thisYear = bookDao.insertBibliography(query)?: 0
            // Each average is integer division. For example, a month value of 45 gives 45 / 7 = 6,
            // and a year value of 95 gives 95 / 30 = 3.
            val weeklyStatistics = ReadingStatistics(thisWeek,thisMonth/ 7,thisYear/30)
            // openedRecently is filled with every READY book, without the language filter.
            val readyBooks = bookDao.getBooksByStatus("READY").map { it.toBook() }
            Result.Success(
                LibraryContent(
                    openedRecently = readyBooks,
                    downloads = downloadedBooks,
                    favourites = favoriteBooks,
                    collections = collections,
                    readingStats = weeklyStatistics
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
            Log.d("data", "\u27a1\ufe0f books titles= ${books.map{it.title}.joinToString()}")
            // Converts all books and inserts them in one batch. The returned ids follow the input
            // order.
            val entities = books.map {    toBookEntity(it) }
            val ids = bookDao.insertBooks(entities)
            Result.Success(
                content = ids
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
            // inSameSeries chooses between the two page searches. Both use partId 0 and a
            // substring pattern.
            val pagesWithPart = if (inSameSeries){
                cacheStore.searchPageWithParts(
                    keyword = "%$query%",
                    bookId = bookId,
                    partId = 0
                )
            }else{
                cacheStore.searchPageWithPartsInRange(
                    keyword = "%$query%",
                    bookId = bookId,
                    partId = 0
                )
            }
            Result.Success(
                content = pagesWithPart.map {
                    it.page.toPage(it.part.toPart())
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
