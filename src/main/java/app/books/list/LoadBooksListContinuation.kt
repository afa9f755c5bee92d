/*
 * Fetches one page of books with the current sort and filters and hands the result to
 * handleBooksResult. Passing init restarts paging at page 1 and clears the shown lists first.
 * isLoading is set for the length of the request.
 */
package app.books.list

import app.books.SortField
import app.books.SortDirection
import android.util.Log
import app.books.SortedBooks

internal suspend fun BooksViewModel.loadBooksListContinuation(init: Boolean) {
    isLoading.value = true

    if (init) {
        loadedPage = null
        currentPage = 1
        booksState.value = null
        booksList.value = null
    }

    val filterCategories = ArrayList<Int>()
    val filterAuthors = ArrayList<Int>()
    collectFilterIds(filterCategories, filterAuthors)
    // The screen's own category and author ids are added to the collected ones; collected
    // categories [2] plus categoryId 5 give [2, 5].
    categoryId?.let { filterCategories.add(it.toInt()) }
    authorId?.let { filterAuthors.add(it.toInt()) }

    Log.d("-filter", "sort-mode >>> ${sortField.value?.name} filter categories=$filterCategories, authors=$filterAuthors")
    val filter = filters[filterKey]
    val result =
        bookUseCases.getBooksFiltered.bookRepository.queryBooks(
            query = filter,
            collection = null,
            categoryIds = filterCategories.takeIf { it.isNotEmpty() },
            authorIds = filterAuthors.takeIf { it.isNotEmpty() },
            sortField = sortField.value ?: SortField.CREATED_AT,
            sortDirection = sortDirection ?: SortDirection.DESC,
            page = currentPage,
            searchText = getAppLanguage.getLanguage(),
            isLocal = hasValidFilter(),
            pageSize = if (currentFilter is SortedBooks) 20 else 30,
            includeHidden = false,
            isRead = false
        )
    handleBooksResult(result)

    isLoading.value = false
}
