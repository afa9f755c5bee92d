package app.collection.flow

import app.data.CollectionRepository

/**
 * Not declared val, so the repository is gone once construction ends.
 */
class CollectionHolderK(collectionRepository: CollectionRepository) {

}
