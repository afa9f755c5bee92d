/*
 * Drives the reader's PDF parts bottom sheet under Robolectric. setUp binds a real
 * BookDownloadService, so downloads started from the sheet actually run, and tapFirstPart opens
 * the sheet from the reader menu and clicks its single row. The first test downloads the part,
 * checks the file against a direct OkHttp fetch of the same URL, then taps again and inspects the
 * chooser's VIEW intent. The second test checks that the sheet adds one DownloadManager listener
 * while shown and removes it on dismiss. start() runs before each test and stop() after it.
 */
package com.ketabonline.test.details

import android.content.ComponentName
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.book.viewmodel.BookPartsBottomSheet
import app.download.DownloadManager
import com.ketabonline.R
import com.ketabonline.test.reader.ReaderTestSupport
import my.gardatra.grandlibrary.app.network.download.BookDownloadService
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import java.io.File

// The reader's PDF parts sheet downloads a part and then opens it in a PDF viewer through
// the app's FileProvider.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PdfPartsTest : ReaderTestSupport() {
    @Before
    fun setUp() {
        start()
        DetailsTestSupport.online()
        // A real service, created through its lifecycle; passing its onBind binder to the shadow
        // application makes any bindService for that component receive this binder.
        val service = Robolectric.buildService(BookDownloadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, BookDownloadService::class.java), service.onBind(Intent(app, BookDownloadService::class.java)))
    }

    @After fun tearDown() = stop()

    /** Opens the sheet from the reader's menu and taps its first part. */
    private fun tapFirstPart(): BookPartsBottomSheet {
        reader.onOptionsItemSelected(RoboMenuItem(R.id.action_download_pdf))
        lateinit var sheet: BookPartsBottomSheet
        lateinit var list: RecyclerView
        // Waits until the sheet is attached, its view is inflated and the list holds exactly one
        // part; the also calls capture sheet and list along the chain, so both are set when the
        // wait ends.
        idleUntil {
            (reader.childFragmentManager.findFragmentByTag("BookPartsBottomSheet") as? BookPartsBottomSheet)?.also { sheet = it }
                ?.view?.findViewById<RecyclerView>(R.id.rv_book_parts)?.also { list = it }?.adapter?.itemCount == 1
        }
        // A measure and layout pass creates the rows; without it
        // findViewHolderForAdapterPosition(0) returns null and the !! throws.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return sheet
    }

    @Test
    fun aPartIsDownloadedAndOpensInAPdfViewer() {
        storeBook(3)
        openReader(3)
        val part = book.parts!!.single { !it.pdfUrl.isNullOrEmpty() }
        val pdf = File(app.filesDir, "books/3/${part.id}-${part.title}.pdf")
        // The expected size comes from fetching the part's URL directly, so the test does not
        // depend on a fixed file length.
        val size = OkHttpClient().newCall(Request.Builder().url(part.pdfUrl!!).build()).execute().use { it.body!!.bytes().size }

        val sheet = tapFirstPart()
        // its row shows the download under way (the sheet knows the reader's book)
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rv_book_parts)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val progress = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_progress)
        assertEquals(app.getString(R.string.downloading), progress.text.toString())
        sheet.dismiss()
        // Dismissing the sheet does not stop the download; the wait ends once the file on disk
        // reaches the fetched size.
        idleUntil { pdf.length() == size.toLong() }
        assertEquals(size.toLong(), pdf.length())

        // the sheet opened again lists the part as downloaded: a tap opens it
        tapFirstPart()
        // The viewer is started through a chooser, so the VIEW intent is read from the chooser's
        // EXTRA_INTENT.
        val chooser = shadowOf(app).nextStartedActivity
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        assertEquals("content", view.data!!.scheme)
        assertEquals("${app.packageName}.provider", view.data!!.authority)
        // The URI path mirrors the file's place below filesDir, books/3/<part id>-<title>.pdf.
        assertEquals("/books/3/${pdf.name}", view.data!!.path)
        assertTrue(pdf.exists())
    }

    @Test
    fun aClosedSheetNoLongerListensToTheDownloads() {
        storeBook(3)
        openReader(3)
        // Counted relative to the current size, since DownloadManager.listeners is shared global
        // state that may already hold entries.
        val before = DownloadManager.listeners.size
        reader.onOptionsItemSelected(RoboMenuItem(R.id.action_download_pdf))
        idleUntil { DownloadManager.listeners.size == before + 1 }
        (reader.childFragmentManager.findFragmentByTag("BookPartsBottomSheet") as BookPartsBottomSheet).dismiss()
        idleUntil { DownloadManager.listeners.size == before }
        assertEquals(before, DownloadManager.listeners.size)
    }
}
