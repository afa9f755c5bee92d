package app.collection.flow

import app.data.CollectionRepository

/**
 * Without val, the repository is a plain parameter and is not stored.
 */
class ApiAddBooksToCollectionUseCase(collectionRepository: CollectionRepository) {

}
