package app.book

import app.data.BookRepository2

/**
 * The addFavoriteBook use case of the book screens, over the book repository's Room data source.
 */
class FavoriteBookAddSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's addFavoriteBook.
     */
    suspend operator fun invoke(bookId: String, isReadValue: Long) =
        bookRepository.roomBookDataSource.addFavoriteBook(bookId, isReadValue)
}
