package app.collection.flow

import app.data.CollectionRepository

/**
 * Its single member is the public repository passed at construction.
 */
class CollectionHolderS(val collectionRepository: CollectionRepository) {

}
