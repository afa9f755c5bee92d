package app.book

import app.data.BookRepository2

/**
 * The marksMultiReadsBooks use case of the book screens, over the book repository's Room data source.
 */
class MultiReadsBooksMarkSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's marksMultiReadsBooks.
     */
    suspend operator fun invoke(ids: List<Long>) =
        bookRepository.roomBookDataSource.marksMultiReadsBooks(ids)
}
