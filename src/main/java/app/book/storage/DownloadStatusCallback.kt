/*
 * Forwards each download state to the wrapped callback first, then logs it under the dl.service
 * tag.
 */
package app.book.storage

import android.util.Log
import app.download.DownloadState

class DownloadStatusCallback(private val callback: ((DownloadState) -> Unit)) : (DownloadState) -> Unit {
    override fun invoke(downloadStatus: DownloadState) {
        callback.invoke(downloadStatus)
        Log.d("dl.service", "downloadStatus: $downloadStatus")
    }
}
