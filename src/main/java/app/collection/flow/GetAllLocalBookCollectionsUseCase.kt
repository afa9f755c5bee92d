/*
 * Takes a collection repository without storing it and declares no methods.
 */
package app.collection.flow

import app.data.CollectionRepository

class GetAllLocalBookCollectionsUseCase(collectionRepository: CollectionRepository) {

}
