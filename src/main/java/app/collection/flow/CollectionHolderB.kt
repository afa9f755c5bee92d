package app.collection.flow

import app.data.CollectionRepository

/**
 * Only member is the public repository reference from the constructor.
 */
class CollectionHolderB(val collectionRepository: CollectionRepository) {

}
