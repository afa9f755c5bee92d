/*
 * Opens the search fragment from the reader's action bar, types a phrase and taps the first
 * result. The search fragment lives in the activity's fragment manager, not the reader's child
 * manager.
 */
package com.ketabonline.test.reader

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.search.BookSearchFragment
import com.ketabonline.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The reader's search finds a word on the book's pages; tapping the result opens its page.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookSearchTest : ReaderTestSupport() {
    @Before fun setUp() = start()
    @After fun tearDown() = stop()

    private fun search() = activity().supportFragmentManager.findFragmentByTag("BookSearchFragment") as BookSearchFragment?

    @Test
    fun aWordIsFoundAndItsPageOpens() {
        storeBook(1)
        openReader(1)
        shadowOf(activity()).clickMenuItem(R.id.action_book_search)
        idleUntil { search()?.view != null }

        search()!!.requireView().findViewById<EditText>(R.id.et_search).setText("تقوم مدينة")
        // Setting the text alone starts the search; exactly one result page is expected for this
        // phrase.
        idleUntil { search()!!.resultsAdapter?.resultPages?.size == 1 }
        val results = search()!!.requireView().findViewById<RecyclerView>(R.id.rv_searchResults)
        // The RecyclerView is measured and laid out by hand, so its first row has a view holder to
        // click.
        results.measure(0, 0)
        results.layout(0, 0, 1080, 1920)
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The tap closes the search fragment and moves to page index 1; the searched phrase
        // becomes the selected part name.
        idleUntil { search() == null && reader.viewModel.currentPageIndex.value == 1 }
        assertNull(search())
        assertEquals(1, reader.viewModel.currentPageIndex.value)
        assertEquals("تقوم مدينة", reader.viewModel.selectedPartName.value)
    }
}
