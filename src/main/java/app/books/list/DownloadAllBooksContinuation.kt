/*
 * Collects the file lists of listed books that are not yet downloaded and publishes them to
 * attachments.
 */
package app.books.list

import android.util.Log
import app.api.model.BookWrapper
import app.reader.model.DownloadState

internal fun BooksViewModel.downloadAllBooksContinuation() {
    // With no list loaded yet, nothing is published.
    val books = booksState.value?.items ?: return
    val bookLinks =
        books.mapNotNull {
            (it as? BookWrapper)?.book?.takeIf { book ->
                // Only books that are neither marked "READY" nor already downloaded.
                book.downloadStatus != "READY" && statusById.get(book.id)?.downloaded != DownloadState.READY
            }?.files
        }
    Log.d("downloader", "bookLinks = $bookLinks")
    // Setting the value replaces any earlier list instead of appending to it.
    attachments.value = bookLinks
}
