package app.book

import app.data.BookRepository2

/**
 * The saveBookSearchKeyword use case of the book screens, over the book repository's Room data source.
 */
class SearchKeywordSaveSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's saveBookSearchKeyword.
     */
    suspend operator fun invoke(bookId: Long, keyword: String) =
        bookRepository.roomBookDataSource.saveBookSearchKeyword(bookId, keyword)
}
