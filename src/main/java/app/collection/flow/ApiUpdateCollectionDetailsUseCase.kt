/*
 * Forwards the token, collection id and title unchanged to the data source's
 * apiUpdateCollectionDetails call.
 */
package app.collection.flow

import app.data.CollectionRepository

class ApiUpdateCollectionDetailsUseCase(val collectionRepository: CollectionRepository) {
    suspend operator fun invoke(token: String, id: Long, title: String) =
        collectionRepository.collectionDataSource.apiUpdateCollectionDetails(token, id, title)
}
