package app.book

import app.data.BookRepository2

/**
 * The getAllLocalFavoriteBooks use case of the book screens, over the book repository's Room data source.
 */
class LocalFavoriteBooksSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's getAllLocalFavoriteBooks.
     */
    suspend operator fun invoke() =
        bookRepository.roomBookDataSource.getAllLocalFavoriteBooks()
}
