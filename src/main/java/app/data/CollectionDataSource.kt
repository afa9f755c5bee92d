package app.data

import app.reader.model.BookCollection
import app.reader.model.Book
import app.reader.model.CollectionList
import app.reader.model.Collections
import app.reader.model.DataIdResponse

interface CollectionDataSource {
    suspend fun getAllCollections(): Result<List<BookCollection>>

    suspend fun getCollectionsByUser(userId: Long): Result<List<BookCollection>>

    suspend fun insertCollectionBook(collectionId: Long, bookId: Long): Result<Long>

    /**
     * A successful result can still hold null, so callers check both.
     */
    suspend fun getCollectionBook(
        id: Long,
    ): Result<Book?>

    suspend fun existsCollectionBook(
        keyStore: String,
        id: Long,
    ): Result<Boolean>

    suspend fun getBookProgress(
        bookId: String,
        keyStore: String,
    ): Result<DataIdResponse?>

    /**
     * The key may be null even when the lookup succeeds.
     */
    suspend fun getCollectionKey(
        collection: BookCollection,
    ): Result<String?>

    suspend fun getCollectionByName(userId: String): Result<CollectionList>

    suspend fun getCollectionTitle(id: Long): Result<String?>

    suspend fun updateCollection(collection: BookCollection): Result<BookCollection?>

    suspend fun deleteCollectionBook(
        keyStore: String,
        id: Long, bookId: Long,
    ): Result<Boolean>

    suspend fun updateBookMark(
        mark: String,
        id: Long,
        color: String,
    ): Result<Boolean>

    suspend fun getCollectionAlias(id: Long): Result<String?>

    suspend fun updateBook(bookId: Long, book: Book): Result<Any>

    suspend fun getCollectionBySlug(slug: String): Result<BookCollection?>

    /**
     * CollectionRepository.updateAll passes every collection from a successful getCollectionByName
     * here and ignores the returned Long list.
     */
    suspend fun replaceAll(collections: List<Collections>): Result<List<Long>>
}
