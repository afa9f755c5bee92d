package app.book

import app.data.BookRepository2

/**
 * The removeBooksTextHighlight use case of the book screens, over the book repository's Room data source.
 */
class TextHighlightRemover(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's removeBooksTextHighlight.
     */
    suspend operator fun invoke(bearerToken: String, bookId: Long, id: Long) =
        bookRepository.roomBookDataSource.removeBooksTextHighlight(bearerToken, bookId, id)
}
