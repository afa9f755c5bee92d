package app.books.list

import app.reader.model.Book

internal suspend fun BooksViewModel.loadBooksContinuation(content: List<Book>) {
    val bookItems = buildBookItems(content)

// Mark loading as finished and update UI with the new list of book items.
    isLoading.value = false
    // Items are sorted first, then filtered, then wrapped in a new adapter.
    booksState.value = createAdapter(filterBooks(sortBooks(bookItems)))
}
