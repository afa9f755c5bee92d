package app.book

import app.data.BookRepository2

/**
 * The removeBookFromCollection use case of the book screens, over the book repository's Room data source.
 */
class CollectionBookRemoveSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's removeBookFromCollection.
     */
    suspend operator fun invoke(bookId: Long, status: Int) =
        bookRepository.roomBookDataSource.removeBookFromCollection(bookId, status)
}
