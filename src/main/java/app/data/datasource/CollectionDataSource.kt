/*
 * Reads and writes book collections, using collectionDao for the local tables and collectionsApi
 * for the server. Every method wraps its work in try/catch and returns Result.Success or
 * Result.Failure; the api methods turn the exception into an apiError with toApiError, and the
 * local ones pass null or leave it out. Removing a collection only sets its removed flag, which
 * the read methods filter on and restoreCollection clears. saveCollection gives a new local
 * collection a negative universal id, which updateCollectionUniversalId later replaces with the
 * server id. insertOrUpdateAll merges a server list into the local tables, matching collections by
 * title.
 */
package app.data.datasource

import android.util.Log
import app.book.dao.BookAuthorCrossRef
import app.cache.category.dao.CategoryBookCrossRef
import app.cache.queries.CollectionDao
import app.cache.queries.CollectionEntity
import app.cache.queries.CollectionsBooksCrossRef
import app.data.Result
import app.reader.model.Book
import app.reader.model.BookCollection
import app.reader.model.Collections
import app.reader.model.CollectionList
import app.reader.model.DataIdResponse
import app.ui.util.toApiError
import app.ui.util.toBook
import app.ui.util.toBookCollection
import app.ui.util.toBookEntity
import app.ui.util.toCollectionEntity
import app.ui.util.toCollectionList
import app.ui.util.toDataIdResponse
import my.gardatra.grandlibrary.data.api.CollectionsAPI
import java.util.Calendar
import java.util.Random

class CollectionDataSource constructor(
    private val collectionDao: CollectionDao,
    private val collectionsApi: CollectionsAPI,
) : app.data.CollectionDataSource {

    /**
     * Maps each stored collection with its attached book rows into a BookCollection. Any exception
     * from the DAO or the mappers is returned as a Failure with a null apiError.
     */
    override suspend fun getCollections(): Result<List<BookCollection>> {
        return try {

            // Collections are read with their books attached. As in getBookCollections, removed
            // collections are left out.
            val collections = collectionDao.getCollectionsWithBooks().filter { !it.collection.removed }
            val bookCollection = collections.map {
                val books = it.books.map {
                    it.toBook()
                }
                it.collection.toBookCollection(bookList = ArrayList(books))
            }
            Result.Success(bookCollection)

        } catch (e: Exception) {
            Result.Failure(apiError = null, throwable = e)
        }
    }

    /**
     * The null-safe chain means a null result from the DAO gives Success with an empty list, not a
     * Failure. Every collection is built with an empty book list, so callers get titles and ids
     * but no books.
     */
    override suspend fun getBookCollections(userId: Long): Result<List<BookCollection>> {
        return try {
            val bookCollection: MutableList<BookCollection> = mutableListOf()
            collectionDao.getBookCollections(userId)?.collections?.filter { !it.removed }?.forEach {
                val books: MutableList<Book> = mutableListOf()
                bookCollection += it.toBookCollection(bookList = ArrayList(books))
            }
            Result.Success(bookCollection)

        } catch (e: Exception) {
            Result.Failure(apiError = null, throwable = e)
        }
    }

    /**
     * A missing row makes the !! throw, which is caught and returned as a Failure. On success the
     * caller gets back the new id it passed in.
     */
    override suspend fun updateCollectionUniversalId(
        oldCollectionId: Long,
        newCollectionId: Long,
    ): Result<Long> {
        return try {
            Log.e("updateCollectionId", "oldCollectionId->{$oldCollectionId}")
            Log.e("updateCollectionId", "newCollectionId->{$newCollectionId}")
            // the local row keeps its id and takes the server's id as its universal id
            collectionDao.getCollectionById(oldCollectionId)!!.let {
                it.universalId = newCollectionId
                collectionDao.updateCollection(it)
            }
            Result.Success(newCollectionId)

        } catch (e: Exception) {
            Result.Failure(apiError = null, throwable = e)
        }
    }

    /**
     * A missing book gives a Failure whose exception message names the id. An exception thrown by
     * the DAO is printed and also returned as a Failure.
     */
    override suspend fun getBooks(id: Long): Result<Book> {
        return try {
            val bookEntity = collectionDao.getBookById(id)
            if (bookEntity != null) {
                Result.Success(bookEntity.toBook())
            } else {
                Result.Failure(throwable = Exception("book with $id not found"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.Failure(
                throwable = e
            )
        }
    }

    /**
     * Success means only that the API call returned without throwing; the response is not read and
     * the local row is left untouched.
     */
    override suspend fun apiDeleteCollection(
        token: String,
        collectionId: Long
    ): Result<Boolean> {
        return try {
            collectionsApi.deleteCollection(token, collectionId)
            Result.Success(true)
        } catch (e: Exception) {
            return Result.Failure(
                apiError = e.toApiError(),
                throwable = e
            )
        }
    }

    override suspend fun apiCreateNewCollection(
        title: String,
        description: String
    ): Result<DataIdResponse> {
        return try {

            val response = collectionsApi.createNewCollection(title, description)
            Result.Success(response.toDataIdResponse())
        } catch (e: Exception) {
            return Result.Failure(
                apiError = e.toApiError(),
                throwable = e
            )
        }
    }

    /**
     * Only the title is copied from the given collection, so the stored row keeps its other
     * fields. An unknown id fails through the !! below.
     */
    override suspend fun updateCollection(collection: BookCollection): Result<String> {
        return try {
            val entity = collectionDao.getCollectionById(collection.id)!!
            entity.title = collection.title
            collectionDao.updateCollection(entity)
            Result.Success(entity.title)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(throwable = e)
        }
    }

    override suspend fun apiGetAllUserCollection(token: String): Result<CollectionList> {
        return try {

            // The request arguments are fixed, so every call sends the same query. The user ids
            // are logged only for diagnostics before the inner data is converted.
            val response = collectionsApi.getAllUserCollection(token, 1, 30, "created_at", "ASC")
            Log.e("apiGetAllUserCollection", "${response.data.data.map { it.userId }}")
            Result.Success(response.data.toCollectionList())
        } catch (e: Exception) {
            return Result.Failure(
                apiError = e.toApiError(),
                throwable = e
            )
        }
    }

    /**
     * Reverses removeCollection by clearing the removed flag, so the read methods list the
     * collection again. The title is returned as the result.
     */
    override suspend fun restoreCollection(id: Long): Result<String> {
        return try {
            val collection = collectionDao.getCollectionById(id)!!
            collection.removed = false
            collectionDao.updateCollection(collection)
            Result.Success(collection.title)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(throwable = e)
        }
    }

    override suspend fun saveCollection(collection: BookCollection): Result<BookCollection> {
        return try {
            // Random negative universal id for a locally created collection
            collection.universalId = Random().nextLong() or Long.MIN_VALUE
            // Because the sign bit is forced on above, a random value of 5 becomes
            // -9223372036854775803. The caller's collection object is changed as well, not only
            // the stored row.
            val id = collectionDao.insertCollection(
                CollectionEntity(
                    title = collection.title,
                    creationDate = collection.creationDate,
                    universalId = collection.universalId,
                    removed = collection.removed,
                )
            )
            // The row is read back by the id that the insert returned, so the result carries the
            // generated local id and an empty book list.
            val entity = collectionDao.getCollectionById(id)!!
            Result.Success(entity.toBookCollection(bookList = ArrayList<Book>()))
        } catch (e: Exception) {
            Result.Failure(apiError = null, throwable = e)
        }
    }

    override suspend fun apiAddBooksToCollection(
        token: String,
        collectionId: Long,
        bookId: Long
    ): Result<Boolean> {
        return try {
            collectionsApi.addBooksToCollection(token, collectionId, bookId)
            Result.Success(true)
        } catch (e: Exception) {
            Result.Failure(apiError = e.toApiError(), throwable = e)
        }
    }

    override suspend fun apiDeleteBooksFromCollection(
        token: String,
        collectionId: Long,
        bookId: Long
    ): Result<Boolean> {
        return try {
            // Unlike addBooksToCollection, this call sends the book id as a string.
            collectionsApi.deleteBooksFromCollection(token, collectionId, bookId.toString())
            Result.Success(true)
        } catch (e: Exception) {
            Result.Failure(apiError = e.toApiError(), throwable = e)
        }
    }

    override suspend fun apiUpdateCollectionDetails(
        token: String,
        id: Long,
        title: String
    ): Result<Boolean> {
        return try {
            collectionsApi.updateCollectionDetails(token, id, title)
            Result.Success(true)
        } catch (e: Exception) {
            Result.Failure(apiError = e.toApiError(), throwable = e)
        }
    }

    /**
     * This is a soft delete: the row stays in the table with removed set, and restoreCollection
     * can bring it back.
     */
    override suspend fun removeCollection(id: Long): Result<String> {
        return try {

            val collection = collectionDao.getCollectionById(id)!!
            collection.removed = true
            collectionDao.updateCollection(collection)
            Result.Success(collection.title)

        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(throwable = e)
        }
    }

    /**
     * The result is a message that ends with "(inserted)" only when the book row did not exist
     * yet.
     */
    override suspend fun addBookToCollection(collectionId: Long, book: Book): Result<Any> {
        return try {
            var message = "${book.title} added to collection $collectionId"
            Log.d(
                "filter",
                "add book ${book.title} to collection, categories:${book.categories?.map { "${it.id}:${it.name}" }}, authors:${book.authors?.map { "${it.id}:${it.name}" }}"
            )
            // The book and its author and category links are stored only once
            if (collectionDao.getBookById(book.id) == null) {
                // When the book already exists, this block is skipped, so its stored fields,
                // authors and categories are not updated from the given book.
                collectionDao.insertBooks(listOf(book.toBookEntity()))
                book.authors?.forEach {
                    collectionDao.insertBookCollectionCrossRef(BookAuthorCrossRef(book.id, it.id))
                }
                book.categories?.forEach {
                    collectionDao.insertCategoryBookCrossRef(CategoryBookCrossRef(it.id, book.id))
                }
                message += " -> (inserted)"
            }
            // The link to the collection is written on every call, whether or not the book was
            // newly inserted.
            collectionDao.insertCollectionBookCrossRef(CollectionsBooksCrossRef(collectionId, book.id))
            Result.Success(message)

        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(apiError = null, throwable = e)
        }
    }

    override suspend fun getCollectionsByTitle(title: String): Result<BookCollection> {
        return try {
            val collection = collectionDao.getCollectionByTitle(title)!!
            Result.Success(collection.toBookCollection(ArrayList<Book>()))
        } catch (e: Exception) {
            Result.Failure(apiError = null, throwable = e)
        }
    }

    /**
     * The result is the list of row ids returned by insertCollections for the incoming
     * collections.
     */
    override suspend fun insertOrUpdateAll(collections: List<Collections>): Result<List<Long>> {

        return try {
            Log.e("apiGetAllUserCollection", "${collections.map { it.name }}")
            val collection: MutableList<CollectionEntity?> = mutableListOf()

            // These title lookups are used only in the log line that follows.
            collections.forEach { userCollection ->
                val itemColl = userCollection.name.let { title ->
                    collectionDao.getCollectionByTitle(title)
                }
                collection.add(itemColl)
            }
            Log.e("AllUserCollection", "$collection")
            // Rows matching the entities converted from the incoming list are deleted before the
            // new rows are built and inserted.
            collectionDao.deleteCollections(collections.map { it.toCollectionEntity() })
            // A collection with a known title keeps its local id
            val entities = collections.map { userCollection ->
                val existing = collectionDao.getCollectionByTitle(userCollection.name)
                // A title that is already stored keeps its local id. The row gets the server id as
                // its universal id, the current time as its date, and removed set to false.
                if (existing != null) {
                    CollectionEntity(
                        existing.id,
                        userCollection.name,
                        Calendar.getInstance().time,
                        userCollection.id,
                        false
                    )
                } else {
                    userCollection.toCollectionEntity()
                }
            }
            // The entities are inserted in one batch, and the returned ids are passed back as the
            // result.
            val itemsId = collectionDao.insertCollections(entities)
            val crossRefs = ArrayList<CollectionsBooksCrossRef>()
            // Each collection's books are stored first. Each link then gets its collection id by
            // looking up the title again, after the insert, so it points at the row written above.
            collections.forEach { userCollection ->
                val bookList = userCollection.books.map { it.toBookEntity() }
                collectionDao.insertBooks(bookList)
                userCollection.books.forEach { book ->
                    crossRefs.add(
                        CollectionsBooksCrossRef(
                            collectionDao.getCollectionIdByTitle(userCollection.name),
                            book.id
                        )
                    )
                }
            }
            Log.e("updateCollectionList", " ->titles= " + crossRefs.map { it.bookId }.joinToString())
            Log.e("data", "-> insert all Collections")
            Log.e("data", " -> Collection titles= " + collections.map { it.name }.joinToString())
            // All links are written in one call, after every book row has been inserted.
            collectionDao.insertCollectionBookCrossRefs(crossRefs)
            Result.Success(itemsId)
        } catch (e: Exception) {
            Log.e("insertOrUpdateAllCol", "${e.printStackTrace()}")
            Result.Failure(apiError = null, throwable = e)
        }
    }

}
