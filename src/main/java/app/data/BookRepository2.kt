/*
 * Routes book reads to a local LibraryDataSource (roomBookDataSource) or a remote one
 * (apiBookDataSource) and copies fetched pages into the local one. The user-list getters and the
 * three sync calls fetch a Result, pass it to updateAll, which writes only successful book lists
 * into roomBookDataSource, and then return that same Result unchanged. queryBooks only reads and
 * writes nothing back.
 */
package app.data

import app.books.ListingMode
import app.books.SortDirection
import app.books.SortField
import app.reader.model.BooksList
import app.reader.model.Book

class BookRepository2(
    val roomBookDataSource: LibraryDataSource,
    val apiBookDataSource: LibraryDataSource,
    val bookStorageDataSource: BookStorageDataSource,
) {

    /** The local data source, which the view-recording use case writes through. */
    val dataSource: LibraryDataSource get() = roomBookDataSource

    /**
     * Reads from the local source and writes the successful result back into that same source
     * before returning it; the two other user-list getters work the same way.
     */
    suspend fun getAllUserDownloadBook(isbn: String): Result<BooksList> {
        val value = roomBookDataSource.getAllUserDownloadBook(isbn)
        updateAll(value)
        return value
    }

    suspend fun getAllUserFavoriteBook(title: String): Result<BooksList> {
        val value = roomBookDataSource.getAllUserFavoriteBook(title)
        updateAll(value)
        return value
    }

    suspend fun getAllUserReadsBook(name: String): Result<BooksList> {
        val value = roomBookDataSource.getAllUserReadsBook(name)
        updateAll(value)
        return value
    }

    suspend fun queryBooks(
        query: String? = null,
        collection: ListingMode? = null,
        categoryIds: List<Int>? = null,
        authorIds: List<Int>? = null,
        sortField: SortField,
        sortDirection: SortDirection,
        page: Int,
        isLocal: Boolean,
        searchText : String,
        pageSize:Int,
        includeHidden: Boolean,
        isRead: Boolean,
    ) : Result<BooksList> {
        // Local queries pass the caller's includeHidden and isRead through, but remote queries
        // always send includeHidden true and isRead false. Both pass the literal 0 after
        // includeHidden, where the sync calls pass sinceMs by name.
        if (isLocal){
            return roomBookDataSource.getBooksFiltered(
                query, collection,categoryIds,
                authorIds, sortField, sortDirection,
                page, isLocal, includeHidden, 0, searchText,isRead,pageSize)
        } else {
            return apiBookDataSource.getBooksFiltered(
                query, collection,categoryIds,
                authorIds, sortField, sortDirection,
                page, isLocal, true, 0, searchText, false,pageSize
            )
        }
    }

    /**
     * Asks the remote source for page 1 of 20 books sorted by CREATED_AT descending, filtered by
     * sinceMs and with the query as searchText, hidden books included and isRead false.
     */
    suspend fun syncNewestBooks(sinceMs: Long, query:String): Result<BooksList>{
        val value =apiBookDataSource.getBooksFiltered(
            sortField = SortField.CREATED_AT,
            sortDirection = SortDirection.DESC,
            page = 1,
            isLocal = false,
            includeHidden = true,
            sinceMs = sinceMs,
            searchText = query,
            isRead = false,
            pageSize = 20,
        )
        // The write is awaited before the return, so the page is already in the local source when
        // the caller receives the Result.
        updateAll(value)
        return value
    }

    /**
     * Same request as syncNewestBooks, except it sorts by FEATURED and sets isRead to true.
     */
    suspend fun syncReadersChoiceBooks(sinceMs: Long, query:String) : Result<BooksList>{
        val value = apiBookDataSource.getBooksFiltered(
            sortField = SortField.FEATURED,
            sortDirection = SortDirection.DESC,
            page = 1,
            isLocal = false,
            includeHidden = true,
            sinceMs = sinceMs,
            searchText = query,
            isRead = true,
            pageSize = 20,
        )
        updateAll(value)
        return value
    }

    /**
     * Same request as syncReadersChoiceBooks, but it sorts by VIEWS.
     */
    suspend fun syncTopViewsBooks(sinceMs: Long, query: String): Result<BooksList> {
        val value = apiBookDataSource.getBooksFiltered(
            sortField = SortField.VIEWS,
            sortDirection = SortDirection.DESC,
            page = 1,
            isLocal = false,
            includeHidden = true,
            sinceMs = sinceMs,
            searchText = query,
            isRead = true,
            pageSize = 20,
        )
        updateAll(value)
        return value
    }

    /**
     * Failed results are skipped. On success the books in result.content.data go to
     * roomBookDataSource.insertOrUpdateAll, and its return value is dropped.
     */
    suspend fun updateAll(result: Result<BooksList>) {
        if (result is Result.Success) {
            val ids: List<Book> = result.content.data
            roomBookDataSource.insertOrUpdateAll(ids)
        }
    }

}
