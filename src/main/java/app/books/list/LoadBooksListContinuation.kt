package app.books.list

import android.util.Log
import app.books.SortedBooks

internal suspend fun BooksViewModel.loadBooksListContinuation(init: Boolean) {
    isLoading.value = true

    // A fresh load clears paging and both lists, then starts again from page 1.
    if (init) {
        loadedPage = null
        currentPage = 1
        booksState.value = null
        booksList.value = null
    }

    val filterCategories = mutableListOf<Int>()
    val filterAuthors = mutableListOf<Int>()
    collectFilterIds(filterCategories, filterAuthors)
    categoryId?.let { filterCategories.add(it.toInt()) }
    authorId?.let { filterAuthors.add(it.toInt()) }

    Log.d("-filter", "sort-mode >>> ${sortField.value?.name} filter categories=$filterCategories, authors=$filterAuthors")
    val filter = filters[filterKey]
    val result =
        bookUseCases.loadBooks(
            filter = filter,
            query = null,
            categories = filterCategories.takeIf { it.isNotEmpty() },
            authors = filterAuthors.takeIf { it.isNotEmpty() },
            sortColumn = sortField.value,
            sortDirection = sortDirection,
            page = currentPage,
            language = getAppLanguage.getLanguage(),
            autoGenerateFilters = hasValidFilter(),
            pageSize = if (currentFilter is SortedBooks) 20 else 30
        )
    handleBooksResult(result)

    isLoading.value = false
}
