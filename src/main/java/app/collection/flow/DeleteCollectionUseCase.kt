/*
 * Holds its collection repository as a public property and declares no methods.
 */
package app.collection.flow

import app.data.CollectionRepository

class DeleteCollectionUseCase(val collectionRepository: CollectionRepository) {

}
