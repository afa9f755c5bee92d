/*
 * Hands a BookCollection object to the data source's saveCollection and returns that call's result
 * unchanged.
 */
package app.collection.flow

import app.data.CollectionRepository
import app.reader.model.BookCollection

class SaveCollectionUseCase(val collectionRepository: CollectionRepository) {
    suspend operator fun invoke(collection: BookCollection) =
        collectionRepository.collectionDataSource.saveCollection(collection)
}
