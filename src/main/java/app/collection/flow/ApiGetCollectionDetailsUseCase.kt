/*
 * Exposes its collection repository as a property and has no methods.
 */
package app.collection.flow

import app.data.CollectionRepository

class ApiGetCollectionDetailsUseCase(val collectionRepository: CollectionRepository) {

}
