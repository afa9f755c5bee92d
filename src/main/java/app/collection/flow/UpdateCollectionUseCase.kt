/*
 * Hands a BookCollection to the data source's updateCollection and returns that call's result
 * unchanged.
 */
package app.collection.flow

import app.data.CollectionRepository
import app.reader.model.BookCollection

class UpdateCollectionUseCase(val collectionRepository: CollectionRepository) {
    suspend operator fun invoke(collection: BookCollection) =
        collectionRepository.collectionDataSource.updateCollection(collection)
}
