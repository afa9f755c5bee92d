package app.collection.flow

import app.data.CollectionRepository

/**
 * Declares no methods; the public repository property is its whole state.
 */
class ApiDeleteCollectionUseCase(val collectionRepository: CollectionRepository) {

}
