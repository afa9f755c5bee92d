/*
 * Passes a collection id to the data source's removeCollection, returning its result.
 */
package app.collection.flow

import app.data.CollectionRepository

class RemoveCollectionUseCase(val collectionRepository: CollectionRepository) {
    suspend operator fun invoke(id: Long) = collectionRepository.collectionDataSource.removeCollection(id)
}
