/*
 * Returns whatever the collection data source's getCollections gives, with no arguments.
 */
package app.collection.flow

import app.data.CollectionRepository

class GetCollectionsUseCase(val collectionRepository: CollectionRepository) {
    suspend operator fun invoke() = collectionRepository.collectionDataSource.getCollections()
}
