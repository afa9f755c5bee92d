/*
 * Passes the top-viewed sort settings to the view model's retry callback; nothing happens while
 * that callback is null.
 */
package app.bookstore.library

import app.books.SortedBooks
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel

class TopViewedBooksRetryAction(
    private val viewModel: BookstoreViewModel,
    private val sortedBooks: SortedBooks
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onRetry?.invoke(sortedBooks)
    }
}
