package app.book

import app.data.BookRepository2
import app.reader.model.Book

/**
 * One use case of the book screens (toggleBookStatusFavourite): holds the book repository.
 */
class BookStatusFavouriteSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's toggleBookFavourite.
     */
    suspend operator fun invoke(book: Book) =
        bookRepository.roomBookDataSource.toggleBookFavourite(book)
}
