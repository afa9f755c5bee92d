package app.book

import app.data.BookRepository2

/**
 * The favoriteAllBooks use case of the book screens, over the book repository's Room data source.
 */
class FavoriteAllBooksSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's favoriteAllBooks.
     */
    suspend operator fun invoke(id: List<Long>) =
        bookRepository.roomBookDataSource.favoriteAllBooks(id)
}
