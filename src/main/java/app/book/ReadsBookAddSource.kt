package app.book

import app.data.BookRepository2

/**
 * The addReadsBook use case of the book screens, over the book repository's Room data source.
 */
class ReadsBookAddSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's addReadsBook.
     */
    suspend operator fun invoke(token: String, bookId: Long, info: String) =
        bookRepository.roomBookDataSource.addReadsBook(token, bookId, info)
}
