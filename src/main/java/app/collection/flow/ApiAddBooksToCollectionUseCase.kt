/*
 * Passes the token, collection id and book id to the data source's apiAddBooksToCollection call
 * unchanged.
 */
package app.collection.flow

import app.data.CollectionRepository

class ApiAddBooksToCollectionUseCase(val collectionRepository: CollectionRepository) {
    suspend operator fun invoke(token: String, collectionId: Long, bookId: Long) =
        collectionRepository.collectionDataSource.apiAddBooksToCollection(token, collectionId, bookId)
}
