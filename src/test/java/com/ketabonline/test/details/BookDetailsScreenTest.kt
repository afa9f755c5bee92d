/*
 * Drives the book details sheet through its views. Setup starts WorkManager and the app's Koin
 * graph, logs the demo user in and binds the download service. It then loads books 1 and 2 from
 * the server into the activity's BooksListViewModel and adds the sheet. Each test waits for the
 * sheet's first BookDetailsFragment page and checks its views against the server's store. The
 * first test also clicks favourite and download and follows their effects into the server's user
 * record and the Room database. tearDown clears the static WorkManager instance so the next test
 * can initialise its own.
 */
package com.ketabonline.test.details

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.books.SortDirection
import app.books.SortField
import app.data.BookRepository2
import app.data.Result
import app.ui.bookdetails.BookDetailsBottomSheetFragment
import app.ui.bookdetails.BookDetailsFragment
import app.ui.bookdetails.BooksListViewModel
import com.ketabonline.R
import com.ketabonline.test.details.DetailsTestSupport.context
import com.ketabonline.test.details.DetailsTestSupport.server
import com.ketabonline.test.details.DetailsTestSupport.waitFor
import kotlinx.coroutines.runBlocking
import my.gardatra.grandlibrary.app.network.download.BookDownloadService
import my.gardatra.grandlibrary.data.room.GrandDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

// Through the screen: the list's books open in the details sheet (a pager of
// BookDetailsFragment), which shows the server's book and stores the favourite.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookDetailsScreenTest {
    /**
     * The server's id for the logged-in user, used to look up their favourites on the server.
     */
    private var userId = 0L
    private lateinit var sheet: BookDetailsBottomSheetFragment

    @Before
    fun setUp() {
        // WorkManager gets one background thread instead of the default synchronous executor, so
        // work runs off the test thread while waitFor drives the main looper.
        DetailsTestSupport.startWorkManager(context, Executors.newSingleThreadExecutor())
        DetailsTestSupport.startApp()
        // Logging in before the sheet is built means the favourite click below runs as a signed-in
        // user.
        userId = DetailsTestSupport.logIn()
        // the download service the details screen binds to
        val service = Robolectric.buildService(BookDownloadService::class.java).create().get()
        // Robolectric's shadow returns this service's binder when the app binds to
        // BookDownloadService, so the screen talks to a real service instance.
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, BookDownloadService::class.java), service.onBind(Intent(context, BookDownloadService::class.java)))

        // Fetches page 1 of the server's books, hidden ones included, oldest first.
        val books = runBlocking {
            GlobalContext.get().get<BookRepository2>().queryBooks(sortField = SortField.CREATED_AT, sortDirection = SortDirection.ASC,
                page = 1, isLocal = false, searchText = "", pageSize = 20, includeHidden = true, isRead = false)
        } as Result.Success
        // The theme is set before setup() so the views inflate under AppTheme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // Gives the list view model only books 1 and 2 in id order, so book 1 is the first page
        // the sheet shows.
        activity.getViewModel<BooksListViewModel>().addBooks(books.content.data.filter { it.id == 1L || it.id == 2L }.sortedBy { it.id }, false)
        sheet = BookDetailsBottomSheetFragment()
        // commitNow attaches the sheet at once, so its child fragments can be awaited right after
        // setUp.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).commitNow()
    }

    @After
    fun tearDown() {
        DetailsTestSupport.stop()
        // Clears WorkManager's static default instance and delegate so the next test's initialize
        // call does not find this test's instance.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
    }

    private fun page(): View {
        // Waits until a BookDetailsFragment has a view, then returns the first such page.
        waitFor("the first book's page") { sheet.childFragmentManager.fragments.any { it is BookDetailsFragment && it.view != null } }
        return sheet.childFragmentManager.fragments.filterIsInstance<BookDetailsFragment>().first().requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun theSheetShowsTheBookAndStoresTheFavourite() {
        val page = page()
        // The book's JSON in the server's store is the source of the expected title.
        val book = server.store().books[1L]!!
        waitFor("the download button") { page.shown(R.id.btn_download) }
        waitFor("the similar books") { page.findViewById<FrameLayout>(R.id.similarBooksContainer).childCount > 0 }
        waitFor("the details") { page.shown(R.id.detailsContent) }
        assertEquals(book.get("title").asString, page.text(R.id.tv_bookTitle))
        assertTrue(page.shown(R.id.tv_authorName) && page.text(R.id.tv_authorName).isNotEmpty())

        page.findViewById<View>(R.id.btn_favourite).performClick()
        // The click must reach the server, with book 1 in this user's favourites, and then the
        // local book row.
        waitFor("the favourite on the server") { server.store().users[userId]!!.favorites.contains(1L) }
        val db = GlobalContext.get().get<GrandDatabase>()
        waitFor("the favourite stored") { runBlocking { db.getBookDao().getBookById(1L)?.favourite } == true }

        page.findViewById<View>(R.id.btn_download).performClick()
        // The read button replaces the download button once the download finishes, and the
        // progress text must be hidden.
        waitFor("the read button after the download") { page.shown(R.id.btn_read) }
        assertTrue(!page.shown(R.id.btn_download))
        assertTrue("the install's percent is gone", !page.shown(R.id.tv_progress))
        val parts = server.store().books[1L]!!.getAsJsonArray("parts").size()
        // The parts list must show as many entries as the server's book has parts.
        waitFor("the downloaded book's parts") { page.findViewById<RecyclerView>(R.id.rv_bookParts).adapter?.itemCount == parts }
        // the book's parts and pages are stored
        for (table in listOf("PartEntity", "PageEntity")) {
            // Counts the PartEntity and PageEntity rows stored for book 1, with a nonzero count
            // expected in each table.
            db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table WHERE book_id = ?", arrayOf<Any>(1L)).use {
                it.moveToFirst(); assertTrue(table, it.getInt(0) > 0)
            }
        }
    }

    @Test
    fun theDetailsShowTheBooksBibliography() {
        val page = page()
        waitFor("the details") { page.shown(R.id.detailsContent) }
        assertTrue(page.shown(R.id.tv_bibliography))
        // The bibliography text must match the server's field exactly.
        assertEquals(server.store().books[1L]!!.get("bibliography").asString, page.text(R.id.tv_bibliography))
    }
}
