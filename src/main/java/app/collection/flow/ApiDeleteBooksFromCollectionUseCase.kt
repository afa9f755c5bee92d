package app.collection.flow

import app.data.CollectionRepository

/**
 * Plain constructor parameter, not a property, so nothing is kept afterwards.
 */
class ApiDeleteBooksFromCollectionUseCase(collectionRepository: CollectionRepository) {

}
