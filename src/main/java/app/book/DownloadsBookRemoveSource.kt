package app.book

import app.data.BookRepository2

/**
 * The unDownloadsBook use case of the book screens, over the book repository's Room data source.
 */
class DownloadsBookRemoveSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's unDownloadsBook.
     */
    suspend operator fun invoke(key: String, bookId: Long) =
        bookRepository.roomBookDataSource.unDownloadsBook(key, bookId)
}
