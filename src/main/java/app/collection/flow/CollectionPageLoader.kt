/*
 * Hands the given string to the data source's getCollectionsByTitle and returns that result
 * unchanged, with no checking of its own.
 */
package app.collection.flow

import app.data.CollectionRepository

class CollectionPageLoader(
    private val collectionRepository: CollectionRepository,
) {

    suspend fun loadCollectionItems(url: String) =
        collectionRepository.collectionDataSource.getCollectionsByTitle(url)


}
