/*
 * Hosts LibraryFragment in its bookstore mode over the Koin graph and LibraryServer that
 * AppGraphTest starts, and checks what the bookstore shows. The reload test stops the server
 * before the fragment loads, then starts it again on the same port and taps the retry text. The
 * shelf test syncs the top-viewed books into the app's store and reads the sections that
 * BookstoreViewModel.libraryItem emits as (position, item) pairs keyed by SectionType ordinal. The
 * last two tests bind two items to one inflated row, as a recycled row is bound, and check the
 * state the second bind leaves.
 */
package com.ketabonline.test.browse

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.bookstore.library.LibraryFragment
import app.ui.util.ContextHolder
import com.ketabonline.R
import com.ketabonline.stubs.LibraryServer
import com.ketabonline.test.data.AppGraphTest
import com.ketabonline.test.details.DetailsTestSupport
import com.ketabonline.test.details.DetailsTestSupport.waitFor
import kotlinx.coroutines.runBlocking
import app.library.list.CurrentBooksItem
import app.library.list.HorizontalBooksItem
import app.library.list.LibraryItem
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel.SectionType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

// The bookstore tab with the server unreachable shows the connection error and its reload
// button; once the server answers again, the button loads the sections. Its shelves hold the synced books.
class BookstoreReloadTest : AppGraphTest() {
    @Test
    fun withTheServerDownTheReloadButtonShowsAndReloads() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        ContextHolder.appContext = context
        DetailsTestSupport.startWorkManager(context)
        // The port is kept before stopping because the app's server URL property still names it,
        // so the restarted server must listen on that same port.
        val port = server.port()
        server.stop()

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val library = LibraryFragment().apply { arguments = bundleOf("arg is user library" to false) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, library).commitNow()
        val errorView = library.requireView().findViewById<View>(R.id.connectionErrorView)
        // The failed load completes asynchronously, so the test polls for the error view instead
        // of checking once.
        waitFor("the connection error") { errorView.visibility == View.VISIBLE }
        val list = library.requireView().findViewById<RecyclerView>(R.id.rv_libraryItems)
        // The list is expected to be INVISIBLE, not GONE, while the error shows.
        assertEquals(View.INVISIBLE, list.visibility)

        // The new server goes back into the field, so AppGraphTest.stopGraph stops this instance.
        server = LibraryServer.start(port)
        library.requireView().findViewById<View>(R.id.tv_tryAgain).performClick()
        // Both conditions are needed: the error view must be GONE and the adapter must hold at
        // least two sections. A missing adapter counts as zero items.
        waitFor("the sections") { errorView.visibility == View.GONE && (list.adapter?.itemCount ?: 0) >= 2 }
        assertEquals(View.VISIBLE, list.visibility)
    }

    // the start-up sync's most viewed list is not cut to the featured books: the shelf ranks them all by views
    @Test
    fun theMostViewedShelfRanksTheSyncedBooksByViews() {
        ContextHolder.appContext = ApplicationProvider.getApplicationContext<Application>()
        // The sync fills the local store first, because the view model builds its shelves from
        // stored books.
        runBlocking { get<app.data.BookRepository2>().syncTopViewsBooks(0L, "ar") }
        val viewModel = get<BookstoreViewModel>()
        val sections = HashMap<Int, LibraryItem?>()
        // observeForever needs no lifecycle owner. A later emission for the same position
        // overwrites the earlier one.
        viewModel.libraryItem.observeForever { (position, item) -> sections[position] = item }
        viewModel.loadBookstore()
        waitFor("the most viewed shelf") { sections[SectionType.TOP_VIEWED.ordinal] != null }
        // The cast fails if the top-viewed section is not a HorizontalBooksItem. The ids are
        // compared in order, so both the ranking and the count are checked.
        assertEquals(listOf(3L, 4L, 1L, 2L), (sections[SectionType.TOP_VIEWED.ordinal] as HorizontalBooksItem).books.map { it.id })
    }

    @Test
    fun aRecycledRowShowsViewAllAgain() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val row = android.view.LayoutInflater.from(activity).inflate(R.layout.library_list_item_books, null)
        // The first bind hides "view all" and the second bind omits hideViewAll. The row shows it
        // again only if bind resets the visibility instead of keeping the last item's state.
        HorizontalBooksItem(emptyList(), "a", { _, _ -> }, null, {}, hideViewAll = true).bind(row)
        HorizontalBooksItem(emptyList(), "b", { _, _ -> }, null, {}).bind(row)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tv_viewAll).visibility)
    }

    @Test
    fun aRecycledRowReportsEachScrollOnce() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // setScrollState is private in RecyclerView. Reflection lets the test fire a scroll-state
        // change, which reaches the scroll listeners, without touch events.
        val setScrollState = RecyclerView::class.java.getDeclaredMethod("setScrollState", Int::class.java).apply { isAccessible = true }
        var scrolls = 0
        val books = android.view.LayoutInflater.from(activity).inflate(R.layout.library_list_item_books, null)
        // The same row is bound twice. If each bind added a listener, one drag would count 2.
        repeat(2) { HorizontalBooksItem(emptyList(), "a", { _, _ -> }, { scrolls++ }, {}).bind(books) }
        setScrollState.invoke(books.findViewById<RecyclerView>(R.id.rv_books), RecyclerView.SCROLL_STATE_DRAGGING)
        assertEquals(1, scrolls)
        val current = android.view.LayoutInflater.from(activity).inflate(R.layout.library_list_item_current_books, null)
        // The counter goes on from 1, so the expected 2 means one more report from the
        // current-books row.
        repeat(2) { CurrentBooksItem(emptyList(), {}, {}, { scrolls++ }).bind(current) }
        setScrollState.invoke(current.findViewById<RecyclerView>(R.id.rv_currentBooks), RecyclerView.SCROLL_STATE_DRAGGING)
        assertEquals(2, scrolls)
    }
}
