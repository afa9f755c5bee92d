package app.book

import app.data.BookRepository2
import app.data.Result
import app.reader.model.Page

/**
 * Exposes a BookRepository2; declares no paging logic of its own.
 */
class LoadMoreRemoteSource(val bookRepository: BookRepository2) {

    /** The next pages of a book that hold the keyword, from the book's stored pages. */
    suspend fun loadMoreSearchResults(keyword: String, bookId: Long, page: Int): Result<List<Page>> =
        bookRepository.roomBookDataSource.loadMoreSearch(keyword, bookId, page)
}
