/*
 * Hands the token and collection name to the data source's apiCreateNewCollection and returns its
 * result.
 */
package app.collection.flow

import app.data.CollectionRepository

class ApiCreateNewCollectionUseCase(val collectionRepository: CollectionRepository) {
    suspend operator fun invoke(token: String, name: String) =
        collectionRepository.collectionDataSource.apiCreateNewCollection(token, name)
}
