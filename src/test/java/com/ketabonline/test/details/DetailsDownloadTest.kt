/*
 * Opens one book's BookDetailsFragment, taken from the server's list, in a themed activity with
 * WorkManager and the download service set up as in the sheet test. One test checks that the
 * contents list matches the server's index for book 2. The other removes book 5 from the server's
 * store after the download button appears and then clicks it. The screen must show the
 * download-failed message and offer the button again. The removed book is put back in a finally
 * block, because the server is kept per JVM and other tests use it.
 */
package com.ketabonline.test.details

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.books.SortDirection
import app.books.SortField
import app.data.BookRepository2
import app.data.Result
import app.ui.bookdetails.BookDetailsFragment
import com.ketabonline.R
import com.ketabonline.test.details.DetailsTestSupport.context
import com.ketabonline.test.details.DetailsTestSupport.server
import com.ketabonline.test.details.DetailsTestSupport.waitFor
import kotlinx.coroutines.runBlocking
import my.gardatra.grandlibrary.app.network.download.BookDownloadService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

// On one book's details screen: its contents (index) list, and a download that fails
// while the screen is open.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetailsDownloadTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // A single background thread runs the download work while waitFor idles the main looper.
        DetailsTestSupport.startWorkManager(context, Executors.newSingleThreadExecutor())
        DetailsTestSupport.startApp()
        val service = Robolectric.buildService(BookDownloadService::class.java).create().get()
        // Robolectric returns this service's binder when the screen binds to BookDownloadService.
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, BookDownloadService::class.java), service.onBind(Intent(context, BookDownloadService::class.java)))
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
    }

    @After
    fun tearDown() {
        DetailsTestSupport.stop()
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Fetches page 1 of the server's books, picks the one with the given id and shows its details
     * fragment. first throws if the id is not on that page.
     */
    private fun open(bookId: Long): View {
        val books = runBlocking {
            GlobalContext.get().get<BookRepository2>().queryBooks(sortField = SortField.CREATED_AT, sortDirection = SortDirection.ASC,
                page = 1, isLocal = false, searchText = "", pageSize = 20, includeHidden = true, isRead = false)
        } as Result.Success
        val fragment = BookDetailsFragment.newInstance(books.content.data.first { it.id == bookId })
        // commitNow makes the fragment's view exist before requireView is called.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    /**
     * Collects the text of every TextView under a view, depth first, so a message can be found
     * without knowing its view id.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theContentsListShowsTheBooksIndex() {
        val page = open(2L)
        val list = page.findViewById<RecyclerView>(R.id.rv_bookContent)
        waitFor("the contents") { (list.adapter?.itemCount ?: 0) > 0 }
        // Measuring with an unspecified size and laying out at 1000 by 2000 makes the RecyclerView
        // create child views, so their texts can be read.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // The titles of the server's index entries for book 2, in order.
        val titles = server.store().books[2L]!!.getAsJsonArray("index").map { it.asJsonObject.get("title").asString }
        assertEquals(titles.size, list.adapter!!.itemCount)
        // The joined texts must include the first index title.
        assertEquals(true, texts(list).joinToString().contains(titles[0]))
    }

    @Test
    fun aFailedDownloadShowsItsErrorOnTheOpenScreen() {
        val page = open(5L)
        // The button must be visible before the book is removed, so the screen has loaded book 5
        // while it still existed.
        waitFor("the download button") { page.findViewById<View>(R.id.btn_download).visibility == View.VISIBLE }
        // the book's archive is gone from the server: the download fails with a 404
        val book = server.store().books.remove(5L)!!
        // The finally block puts book 5 back even when a wait times out, so later tests on the
        // same server still find it.
        try {
            page.findViewById<View>(R.id.btn_download).performClick()
            val message = context.getString(R.string.download_failed)
            // The message is searched for in the whole window, because it is not part of the
            // fragment's view.
            waitFor("the failure's message") { texts(activity.window.decorView).contains(message) }
            // After the failure the download button must be visible again, so the user can retry.
            waitFor("the download button again") { page.findViewById<View>(R.id.btn_download).visibility == View.VISIBLE }
        } finally {
            server.store().books[5L] = book
        }
    }
}
