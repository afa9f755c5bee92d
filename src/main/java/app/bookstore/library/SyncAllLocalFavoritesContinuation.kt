/*
 * Suspending wrapper that runs the view model's local favorite-book sync and returns nothing.
 */
package app.bookstore.library

import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel

class SyncAllLocalFavoritesContinuation(private val viewModel: BookstoreViewModel) {
    suspend operator fun invoke() {
        viewModel.syncAllLocalFavoriteBooks()

    }

}
