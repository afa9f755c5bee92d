package app.book

import app.data.BookRepository2

/**
 * The getPageById use case of the book screens, over the book repository's Room data source.
 */
class PageByIdSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's getPageById.
     */
    suspend operator fun invoke(id: Long) =
        bookRepository.roomBookDataSource.getPageById(id)
}
