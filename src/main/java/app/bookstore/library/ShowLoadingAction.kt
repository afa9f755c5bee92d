/*
 * Puts the view model into the loading state by setting isLoading to true; it never clears it.
 */
package app.bookstore.library

import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel

class ShowLoadingAction(private val viewModel: BookstoreViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.isLoading.value = true
    }
}
