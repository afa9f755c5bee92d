/*
 * Acts as a callback for download state changes and turns each state into UI on the book details
 * fragment. Every call first reports the download id and whether a download is running, and asks
 * the fragment's download manager to resume all downloads. It then branches on the state: pending
 * shows loading text, downloading shows percentage progress, and failure shows a message. Success
 * and idle change nothing here.
 */
package app.ui.bookdetails

import android.util.Log
import app.download.DownloadState
import app.download.DownloadingState
import app.download.FailedState
import app.download.IdleState
import app.download.PendingState
import app.download.SuccessState
import com.ketabonline.R

class DownloadStatusHandler(
    private val onProgress: (downloadId: Int?, downloading: Boolean) -> Unit,
    private val fragment: BookDetailsFragment
) : (DownloadState) -> Unit {
    override fun invoke(downloadStatus: DownloadState) {
        Log.d("bookDetails", "checkDownloadStatus, download progress = $downloadStatus")
        // downloading is true only for DownloadingState; pending counts as not downloading.
        onProgress(downloadStatus.id, downloadStatus is DownloadingState)
        // When the service or its manager is null, the safe calls skip the resume.
        fragment.downloadService?.downloadManager?.resumeAll()

        when (downloadStatus) {

            is PendingState -> {

                fragment.showLoadingState(
                    fragment.getLocalizedString(R.string.downloading)
                )
            }

            is DownloadingState -> {
                fragment.showDownloadProgress(
                    progress = downloadStatus.progress,
                    text = fragment.getLocalizedString(R.string.downloading),
                    progressText = fragment.getLocalizedString(
                        R.string.downloading_progress,
                        "${downloadStatus.progress}%"
                    )
                )
            }

            is SuccessState -> {
            }

            is FailedState -> {

                fragment.downloadService?.downloadManager?.resumeAll()
                // The failure message goes through the view model rather than straight to the
                // fragment.
                fragment.bookDetailsViewModel.showMessage(R.string.download_failed)

                Log.e("bookDetails", "download failed ${downloadStatus.id}")
            }

            is IdleState -> {
            }
        }
    }
}
