package app.collection.flow

import app.data.CollectionRepository

/**
 * Its whole state is the public repository passed at construction.
 */
class AddBookToCollectionUseCase(val collectionRepository: CollectionRepository) {

}
