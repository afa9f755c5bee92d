/*
 * Runs when a completed-downloads query returns: it looks up this download's extras and, for a
 * download without a PDF part, either schedules FileWorker to process the book's zip or cancels
 * the download when the zip file is absent. Downloads with a PDF part are only logged.
 */
package app.book.storage

import android.util.Log
import androidx.core.os.bundleOf
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import my.gardatra.grandlibrary.app.network.download.BookDownloadService
import my.gardatra.grandlibrary.app.network.download.FileWorker

class SaveDownloadedBook(
    private val downloadId: Long,
    private val service: BookDownloadService,
    private val bookId: Long,
    private val bookIdValue: Long?
) : (HashMap<Int, Map<String, String>>) -> Unit {
    override fun invoke(result: HashMap<Int, Map<String, String>>) {
        Log.d("dl.service", "query completed: result = $result")
        // The map is keyed by Int download ids, so downloadId is narrowed to find its extras; a
        // missing entry or key yields null and takes the else branch.
        val pdfPartId = result[downloadId.toInt()]?.get("pdf_part_id")?.toInt()
        if (pdfPartId != null) {
            Log.d("dl.service", "saveDownloadedBook - check if pdf? partId = $pdfPartId, bookId = $bookId")
        } else {
            // hand the downloaded zip to a background worker, or drop the download when the zip is missing
            if (service.getZipFile(bookId)?.exists() == true) {
                FirebaseAnalytics.getInstance(service).logEvent("SaveBook",
                    bundleOf("bookId" to bookIdValue))
                // The worker receives the book id plus absolute paths for the books directory, the
                // zip and the target JSON file, e.g. bookId 42 gives 42.data.json inside the books
                // directory.
                val oneTimeWorkRequest = OneTimeWorkRequest.Builder(FileWorker::class.java)
                    .addTag("save-file")
                    .setInputData(
                        workDataOf(
                            "FILE_ID" to bookId,
                            "BOOKS_DIR_PATH" to service.getBooksDir()?.absolutePath,
                            "ZIP_FILE" to service.getZipFile(bookId)?.absolutePath,
                            "JSON_FILE" to File(service.getBooksDir(), "$bookId.data.json").absolutePath
                        )
                    )
                    .build()
                // Unique work named after bookIdValue with REPLACE means a second save for the
                // same book replaces pending work under that name instead of running beside it; a
                // null bookIdValue yields the name "null".
                WorkManager.getInstance(service)
                    .beginUniqueWork(
                        bookIdValue.toString(),
                        ExistingWorkPolicy.REPLACE,
                        oneTimeWorkRequest
                    ).enqueue()
            } else {
                // With no zip file there is nothing to save, so the download is cancelled through
                // the service's download manager.
                service.downloadManager.cancel(downloadId)
            }
        }
    }
}
