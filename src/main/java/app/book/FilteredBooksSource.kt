package app.book

import app.books.ListingMode
import app.books.SortDirection
import app.books.SortField
import app.data.BookRepository2
import app.data.Result
import app.reader.model.BooksList

/**
 * One use case of the book screens (getBooksFiltered): holds the book repository.
 */
class FilteredBooksSource(val bookRepository: BookRepository2) {

    /** One page of the search screen's books: the keyword in the titles or the contents, with the tab filters. */
    suspend fun searchBooks(
        key: String, listingMode: ListingMode, categories: List<Int>, authors: List<Int>,
        sort: SortField, sortOrder: SortDirection, page: Int, lang: String, offlineMode: Boolean, limit: Int
    ): Result<BooksList> = bookRepository.queryBooks(
        query = key, collection = listingMode,
        categoryIds = categories.takeIf { it.isNotEmpty() }, authorIds = authors.takeIf { it.isNotEmpty() },
        sortField = sort, sortDirection = sortOrder, page = page, isLocal = offlineMode,
        searchText = lang, pageSize = limit, includeHidden = false, isRead = false
    )
}
