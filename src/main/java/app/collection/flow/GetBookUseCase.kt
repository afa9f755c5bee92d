/*
 * Looks a book id up through the data source's getBooks call.
 */
package app.collection.flow

import app.data.CollectionRepository

class GetBookUseCase(val collectionRepository: CollectionRepository) {
    suspend operator fun invoke(bookId: Long) = collectionRepository.collectionDataSource.getBooks(bookId)
}
