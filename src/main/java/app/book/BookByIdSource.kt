package app.book

import app.data.BookRepository2

/**
 * The getBookById use case of the book screens, over the book repository's Room data source.
 */
class BookByIdSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's getBookById.
     */
    suspend operator fun invoke(id: Long) =
        bookRepository.roomBookDataSource.getBookById(id)
}
