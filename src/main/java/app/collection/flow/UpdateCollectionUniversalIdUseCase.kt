package app.collection.flow

import app.data.CollectionRepository

/**
 * Not declared val, so the repository is gone once construction ends.
 */
class UpdateCollectionUniversalIdUseCase(collectionRepository: CollectionRepository) {

}
