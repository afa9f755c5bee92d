/*
 * Fetches the user's collections and, only when the fetch succeeds, stores every returned
 * collection through insertOrUpdateAll before handing back the same Result.
 */
package app.data

import app.reader.model.CollectionList

class CollectionRepository(
    val collectionDataSource: CollectionDataSource
) {

    suspend fun apiGetAllUserCollection(name: String): Result<CollectionList> {
        val value = collectionDataSource.apiGetAllUserCollection(name)
        updateAll(value)
        return value
    }

    suspend fun updateAll(result: Result<CollectionList>) {
        if (result is Result.Success) {
            val collections = result.content.data
            collectionDataSource.insertOrUpdateAll(collections)
        }
    }
}
