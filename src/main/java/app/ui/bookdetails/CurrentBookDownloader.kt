/*
 * Resolves a download Link for the view model's currentBook and publishes it to downloadedBook. A
 * link already held in files.data is used directly; otherwise links are requested for the book's
 * id and the first entry is taken. A null currentBook or a failed request is only logged, and
 * downloadedBook is left unchanged.
 */
package app.ui.bookdetails

import android.util.Log
import app.data.Result
import app.reader.model.BookDownloadResponse

class CurrentBookDownloader(val viewModel: BookDetailsViewModel) {
    suspend fun run() {
        if(viewModel.currentBook == null) {
            Log.e("error", "currentBook is NULL")
            return
        }
        val downloadedFile = viewModel.currentBook?.files?.data
        if(downloadedFile != null) {
            viewModel.downloadedBook.value = downloadedFile
            return
        }
        val downloadTask =
            viewModel.booksUseCases.getDownloadLinks(longArrayOf(viewModel.currentBook!!.id))
        when (downloadTask) {
            is Result.Success -> {
                // If the content is not a BookDownloadResponse or its list is empty, the safe
                // calls yield null, and null is published.
                val success = downloadTask.content as? BookDownloadResponse
                viewModel.downloadedBook.value = success?.data?.firstOrNull()?.data
            }
            is Result.Failure -> {
                Log.e(
                    "error",
                    "error: api: " + downloadTask.apiError?.message + ", exception:" + downloadTask.exception.message
                )
            }
        }
    }
}
