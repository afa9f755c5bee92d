package app.book

import app.data.BookRepository2

/**
 * The getAllUserFavoriteBook use case of the book screens, over the book repository's Room data source.
 */
class UserFavoriteBooksSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's getAllUserFavoriteBook.
     */
    suspend operator fun invoke(token: String) =
        bookRepository.roomBookDataSource.getAllUserFavoriteBook(token)
}
