package app.collection.flow

import app.data.CollectionRepository

/**
 * Takes the books out of the collection on the server; the ids are the server's (universalId, book id).
 */
class ApiDeleteBooksFromCollectionUseCase(val collectionRepository: CollectionRepository) {
    suspend operator fun invoke(token: String, collectionId: Long, bookId: Long) =
        collectionRepository.collectionDataSource.apiDeleteBooksFromCollection(token, collectionId, bookId)
}
