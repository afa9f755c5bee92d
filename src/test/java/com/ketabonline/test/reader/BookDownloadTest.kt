package com.ketabonline.test.reader

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.book.storage.FetchDownloadManager
import app.download.DownloadListener
import app.download.DownloadManager
import com.ketabonline.stubs.LibraryServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.zip.ZipFile

// The download step: the book's archive comes from the server stand-in through the app's
// Fetch download manager, which reports the finished download with its book id.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookDownloadTest {

    private val server = LibraryServer.start(0)
    private val finished = ArrayList<Pair<Long, Long?>>()
    private val listener = object : DownloadListener {
        // the service's "download completed" callback: (download id, book id)
        override fun onTotalSize(fileId: Long, totalSize: Long?) {
            finished += fileId to totalSize
        }
    }

    @After
    fun stop() {
        DownloadManager.listeners -= listener
        server.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        val start = System.currentTimeMillis()
        while (!done() && System.currentTimeMillis() - start < 15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theArchiveIsSavedAndReportedWithItsBookId() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        DownloadManager.listeners += listener
        val manager: DownloadManager = FetchDownloadManager()
        // mobile data allowed: any network
        manager.init(context, true)

        val zip = File(File(context.filesDir, "books"), "1.zip")
        val id = manager.enqueue(server.url() + "files/books/1.zip", zip, "book", extras = mapOf("book_id" to "1"))
        idleUntil { finished.isNotEmpty() }

        assertEquals(listOf(id to 1L), finished)
        ZipFile(zip).use { assertNotNull(it.getEntry("1.data.json")) }

        var completed: HashMap<Int, Map<String, String>>? = null
        manager.getAllDownloads { completed = it }
        idleUntil { completed != null }
        assertEquals("1", completed!![id.toInt()]!!["book_id"])
    }
}
