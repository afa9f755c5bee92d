package app.book

import app.data.BookRepository2
import app.reader.model.BookSession

/**
 * One use case of the book screens (saveBookSession): holds the book repository.
 */
class HistoryCache(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's addBookSession.
     */
    suspend operator fun invoke(bookSession: BookSession) =
        bookRepository.roomBookDataSource.addBookSession(bookSession)
}
