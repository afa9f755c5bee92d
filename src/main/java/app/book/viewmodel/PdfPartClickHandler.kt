/*
 * Handles a tap on a part row. For a part not yet downloaded, it sets the part's page range to 0
 * and enqueues the PDF URL through the sheet's download service. For a downloaded part, it finds
 * the local file by title and opens it in an app chooser through a FileProvider URI. As a function
 * type, it can be passed directly as a click callback.
 */
package app.book.viewmodel

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.reader.model.Part
import com.ketabonline.R
import java.io.File

class PdfPartClickHandler(
    private val list: List<File>?,
    private val bottomSheet: BookPartsBottomSheet,
    private val recyclerView: RecyclerView
) : (PartWrapper) -> Unit {
    override operator fun invoke(partWrapper: PartWrapper ) {
        val part = partWrapper.part
        if (!part.downloaded) {
            // Parts without a pdfUrl are ignored.
            val url = part.pdfUrl ?: return
            val clertainPart = part
            bottomSheet.viewModel.setPageRange(
                bottomSheet.viewModel.getCurrentBookId(), partId = partWrapper.part.id, pageRange = 0
                )
            downloadFile(url, clertainPart)
        } else {
            // Any progress value other than -1 makes the tap do nothing.
            if (partWrapper.progress != -1) return
            // The match relies on downloadFile naming files "<id>-<title>.pdf", so part 3 titled
            // Intro matches "3-Intro.pdf". If titles repeat, the first match wins.
            val find = list?.find { it.name.endsWith("-${part.title}.pdf") } ?: return
            // The authority is the package name plus ".provider", which must match a declared
            // provider.
            val uri: Uri = FileProvider.getUriForFile(
                recyclerView.context, recyclerView.context.applicationContext.
                packageName + ".provider", find
            )
            val intent = Intent(Intent.ACTION_VIEW)
            // The URI permission flags let the chosen viewer app read and write the shared file.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            intent.setDataAndType(uri, "application/pdf")
            try {
                bottomSheet.startActivity(Intent.createChooser(intent, "Open File"))
            } catch (e: ActivityNotFoundException) {
                // When no app can open the file, the error is only printed.
                e.printStackTrace()
            }
        }
    }

    private fun downloadFile( url:String,  pdfPart: Part) {
        // Returns silently if the service has not connected yet.
        val downloadService = bottomSheet.downloadService?:return
        val bookId = bottomSheet.viewModel.getCurrentBookId()
        val title = pdfPart.title
        val downloadTitle = bottomSheet.
            getString(R.string.download_pdf)
        Log.d("downloader","downloadFile $bookId, title$downloadTitle")
        val filePath ="${downloadService.getBooksDir()}${File.separator}$bookId"
        val fileName = "${pdfPart.id}-$title.pdf"
        val outputFile = File(filePath, fileName)
        val downloads = downloadService.getBooksDir()
        Log.d("downloader", "downloads: ${downloads?.path}")
        // The output file is passed as directoryPath and the download title as filename. The
        // extras carry the book and part ids as strings, and a null result is only logged.
        downloadService.downloadManager.enqueue(
            url = url,
            directoryPath = outputFile,
            filename = downloadTitle,
            extras = hashMapOf(
                "book_id" to bookId.toString(),
                "pdf_part_id" to pdfPart.id.toString()
            )
        ) ?: Log.e("downloader", "getDownloadedZipFile("+"bookId= $bookId) is null")
    }

}
