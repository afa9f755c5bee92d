/*
 * Runs a book search through BookRepository2.queryBooks, handing every caller argument on by name
 * while fixing coverOnly to true and similarBooks to false, so callers of searchBooks cannot
 * change those two flags.
 */
package app.book

import app.books.ListingMode
import app.books.SortDirection
import app.books.SortField
import app.data.BookRepository2
import app.data.Result
import app.reader.model.BooksList

class BooksSearchHolder(val booksRepository: BookRepository2) {

    /**
     * The mode parameter becomes listingMode, and offline and userId come in a different order
     * than they are passed, so every argument is matched by name rather than by position.
     */
    suspend fun searchBooks(
        query: String,
        mode: ListingMode,
        genreIds: List<Int>,
        excludedGenreIds: List<Int>,
        sort: SortField,
        order: SortDirection,
        count: Int,
        userId: String,
        offline: Boolean,
        skip: Int
    ): Result<BooksList> =
        booksRepository.queryBooks(
            query = query,
            listingMode = mode,
            genreIds = genreIds,
            excludedGenreIds = excludedGenreIds,
            sort = sort,
            order = order,
            count = count,
            offline = offline,
            userId = userId,
            skip = skip,
            coverOnly = true,
            similarBooks = false
        )
}
