package app.book

import app.data.BookRepository2

/**
 * The textSearchCount use case of the book screens, over the book repository's Room data source.
 */
class TextSearchCountSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's textSearchCount.
     */
    suspend operator fun invoke(query: String, bookId: Long) =
        bookRepository.roomBookDataSource.textSearchCount(query, bookId)
}
