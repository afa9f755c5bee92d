package app.collection.flow

import app.data.CollectionRepository

/**
 * Exposes the repository as a read-only public property, nothing else.
 */
class SaveCollectionUseCase(val collectionRepository: CollectionRepository) {

}
