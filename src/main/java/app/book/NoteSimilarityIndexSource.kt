package app.book

import app.data.BookRepository2

/**
 * The updateNoteSimilarityIndex use case of the book screens, over the book repository's Room data source.
 */
class NoteSimilarityIndexSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's updateNoteSimilarityIndex.
     */
    suspend operator fun invoke(bookId: Long, countValue: Int) =
        bookRepository.roomBookDataSource.updateNoteSimilarityIndex(bookId, countValue)
}
