package app.book

import app.data.BookRepository2

/**
 * The addViewBook use case of the book screens, over the book repository's Room data source.
 */
class ViewBookAddSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's addViewBook.
     */
    suspend operator fun invoke(token: String, bookId: Long, info: String) =
        bookRepository.roomBookDataSource.addViewBook(token, bookId, info)
}
