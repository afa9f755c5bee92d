package app.collection.flow

import app.data.CollectionRepository

/**
 * Exposes the repository as a public val and nothing more.
 */
class UpdateCollectionUseCase(val collectionRepository: CollectionRepository) {

}
