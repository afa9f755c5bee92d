/*
 * Forwards the token and collection id to apiDeleteCollection on the collection data source.
 */
package app.collection.flow

import app.data.CollectionRepository

class ApiDeleteCollectionUseCase(val collectionRepository: CollectionRepository) {
    suspend operator fun invoke(token: String, id: Long) =
        collectionRepository.collectionDataSource.apiDeleteCollection(token, id)
}
