/*
 * Declares the suspending operations on book collections, each reporting its outcome through
 * Result. The api-prefixed calls create, delete, list, rename or change the books of collections,
 * and all of them except apiCreateNewCollection take a token. The other calls read, save, rename,
 * restore, remove, relink or bulk-store collections.
 */
package app.data

import app.reader.model.BookCollection
import app.reader.model.Book
import app.reader.model.CollectionList
import app.reader.model.Collections
import app.reader.model.DataIdResponse

interface CollectionDataSource {
    suspend fun getCollections(): Result<List<BookCollection>>

    suspend fun getBookCollections(userId: Long): Result<List<BookCollection>>

    /**
     * Replaces one collection id with another; the content is a Long.
     */
    suspend fun updateCollectionUniversalId(oldCollectionId: Long, newCollectionId: Long): Result<Long>

    /**
     * A book that is not stored is a Failure, not a null content.
     */
    suspend fun getBooks(
        id: Long,
    ): Result<Book>

    suspend fun apiDeleteCollection(
        token: String,
        collectionId: Long,
    ): Result<Boolean>

    suspend fun apiCreateNewCollection(
        title: String,
        description: String,
    ): Result<DataIdResponse>

    /**
     * Renames the stored collection; the content is the new title.
     */
    suspend fun updateCollection(
        collection: BookCollection,
    ): Result<String>

    suspend fun apiGetAllUserCollection(token: String): Result<CollectionList>

    suspend fun restoreCollection(id: Long): Result<String>

    suspend fun saveCollection(collection: BookCollection): Result<BookCollection>

    suspend fun apiAddBooksToCollection(
        token: String,
        collectionId: Long, bookId: Long,
    ): Result<Boolean>

    suspend fun apiDeleteBooksFromCollection(
        token: String,
        collectionId: Long, bookId: Long,
    ): Result<Boolean>

    suspend fun apiUpdateCollectionDetails(
        token: String,
        id: Long,
        title: String,
    ): Result<Boolean>

    suspend fun removeCollection(id: Long): Result<String>

    /**
     * The content type is Any, so callers can only act on success or failure.
     */
    suspend fun addBookToCollection(collectionId: Long, book: Book): Result<Any>

    /**
     * Takes a title but yields a single collection, not a list.
     */
    suspend fun getCollectionsByTitle(title: String): Result<BookCollection>

    /**
     * CollectionRepository.updateAll passes every collection from a successful apiGetAllUserCollection
     * here and ignores the returned Long list.
     */
    suspend fun insertOrUpdateAll(collections: List<Collections>): Result<List<Long>>
}
