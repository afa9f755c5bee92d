/*
 * Receives a collection repository it neither stores nor uses and has no methods.
 */
package app.collection.flow

import app.data.CollectionRepository

class GetAllLocalDeletedCollectionsUseCase(collectionRepository: CollectionRepository) {

}
