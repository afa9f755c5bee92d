/*
 * Adds a book to a collection by handing both to the repository's collection data source.
 */
package app.collection.flow

import app.data.CollectionRepository
import app.reader.model.Book

class AddBookToCollectionUseCase(val collectionRepository: CollectionRepository) {
    suspend operator fun invoke(collectionId: Long, book: Book) =
        collectionRepository.collectionDataSource.addBookToCollection(collectionId, book)
}
