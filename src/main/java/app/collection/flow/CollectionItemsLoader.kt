/*
 * Passes the user id straight to the repository's apiGetAllUserCollection and returns whatever
 * that call gives back.
 */
package app.collection.flow

import app.data.CollectionRepository

class CollectionItemsLoader(
    private val collectionRepository: CollectionRepository
) {
    suspend fun loadCollection(userId: String) =
        collectionRepository.apiGetAllUserCollection(userId)

}
