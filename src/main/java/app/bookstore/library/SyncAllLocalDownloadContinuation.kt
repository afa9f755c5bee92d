/*
 * Suspending wrapper that runs the view model's local download sync and returns its result as Any.
 */
package app.bookstore.library

import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel

class SyncAllLocalDownloadContinuation(private val viewModel: BookstoreViewModel) {
    suspend operator fun invoke(): Any {
        return viewModel.syncAllLocalDownload()
    }

}
