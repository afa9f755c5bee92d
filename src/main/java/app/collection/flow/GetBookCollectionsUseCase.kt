/*
 * Passes a book id to the data source's getBookCollections and returns its result unchanged.
 */
package app.collection.flow

import app.data.CollectionRepository
import app.reader.model.BookCollection

class GetBookCollectionsUseCase(val collectionRepository: CollectionRepository) {
    suspend operator fun invoke(bookId: Long) = collectionRepository.collectionDataSource.getBookCollections(bookId)
}
