package app.book

import app.data.BookRepository2

/**
 * The updateFavoriteBooks use case of the book screens, over the book repository's Room data source.
 */
class FavouriteBooksUpdateSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's updateFavoriteBooks.
     */
    suspend operator fun invoke(bookIds: List<Long>) =
        bookRepository.roomBookDataSource.updateFavoriteBooks(bookIds)
}
