/*
 * Forwards a collection id to the data source's restoreCollection, returning its result.
 */
package app.collection.flow

import app.data.CollectionRepository

class RestoreCollectionUseCase(val collectionRepository: CollectionRepository) {
    suspend operator fun invoke(id: Long) = collectionRepository.collectionDataSource.restoreCollection(id)
}
