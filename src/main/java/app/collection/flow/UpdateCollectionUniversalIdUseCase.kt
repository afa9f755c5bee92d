/*
 * Passes the old and new collection ids, in that order, to the data source's
 * updateCollectionUniversalId.
 */
package app.collection.flow

import app.data.CollectionRepository

class UpdateCollectionUniversalIdUseCase(val collectionRepository: CollectionRepository) {
    suspend operator fun invoke(oldCollectionId: Long, newCollectionId: Long) =
        collectionRepository.collectionDataSource.updateCollectionUniversalId(oldCollectionId, newCollectionId)
}
