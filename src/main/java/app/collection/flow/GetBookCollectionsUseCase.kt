package app.collection.flow

import app.data.CollectionRepository

/**
 * Holds the repository publicly and declares no behaviour of its own.
 */
class GetBookCollectionsUseCase(val collectionRepository: CollectionRepository) {

}
