package app.book

import app.data.BookRepository2

/**
 * One use case of the book screens (unBookFavorite): holds the book repository.
 */
class BookFavouriteRemoveSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's unFavoriteBook.
     */
    suspend operator fun invoke(key: String, bookId: Long) =
        bookRepository.roomBookDataSource.unFavoriteBook(key, bookId)
}
