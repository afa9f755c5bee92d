package app.book

import app.data.BookRepository2

/**
 * One use case of the book screens (updateReadsBook): holds the book repository.
 */
class ReadsBookUpdateSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's markBookRead.
     */
    suspend operator fun invoke(bookId: Long, flag: Int) =
        bookRepository.roomBookDataSource.markBookRead(bookId, flag)
}
