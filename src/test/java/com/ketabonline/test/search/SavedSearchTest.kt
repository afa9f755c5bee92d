/*
 * Saves keywords through SearchInteractions in AppGraphTest's graph, opens SavedSearchActivity and
 * checks its list and swipe-to-delete. No real gesture is run. Instead, the SwipeActionCallback is
 * pulled out of the list's ItemTouchHelper through its private mCallback field. Its methods are
 * then called in order: onChildDraw so the row's buttons are drawn, onSwiped, then the delete
 * button's listener. The list is measured and laid out by hand before its children are read, so
 * the rows for the adapter's current contents exist.
 */
package com.ketabonline.test.search

import android.graphics.Canvas
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.interactions.SearchInteractions
import app.reader.model.KeywordType
import app.reader.model.SearchKeyword
import app.search.keywords.SavedResultsFragment
import app.swipe.SwipeActionCallback
import com.ketabonline.R
import com.ketabonline.test.data.AppGraphTest
import kotlinx.coroutines.runBlocking
import my.gardatra.grandlibrary.ui.search.saved.SavedSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.util.Date

// Saved searches: the saved searches screen lists the stored searches; swiping a row and pressing its delete button removes that search.
class SavedSearchTest : AppGraphTest() {

    /**
     * Each keyword is stored as a USER_KEYWORD stamped with the current time, with the given
     * count.
     */
    private fun save(text: String, count: Int) = runBlocking {
        get<SearchInteractions>().saveSearchKeyword(
            SearchKeyword(text, emptyList(), KeywordType.USER_KEYWORD, false, count, Date()))
    }

    private fun shownKeywords(list: RecyclerView): List<String> {
        ShadowLooper.idleMainLooper()
        // A measure spec of 0 is UNSPECIFIED. The 1000 by 2000 layout gives room for every row in
        // these small lists.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Children without a tv_keyword view are skipped rather than failing.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_keyword)?.text?.toString() }
    }

    @Test
    fun savedSearchesAreListedAndASwipeDeleteRemovesOne() {
        save("poetry", 3)
        save("history", 1)
        val activity = Robolectric.buildActivity(SavedSearchActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("SavedSearchFragment") as SavedResultsFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_savedSearchKeywords)
        waitUntil { shownKeywords(list).size == 2 }
        assertEquals(setOf("poetry", "history"), shownKeywords(list).toSet())

        // swipe the first row left, so its edit and delete buttons are drawn, then tap the delete button
        val row = list.findViewHolderForAdapterPosition(0)!!
        val deleted = (row.itemView.findViewById<TextView>(R.id.tv_keyword)).text.toString()
        // ItemTouchHelper attaches itself to the list as an item decoration, and it is the only
        // one at index 0.
        val helper = list.getItemDecorationAt(0) as ItemTouchHelper
        val swipe = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as SwipeActionCallback
        // A dX of -600 draws the row as swiped to the left while still active.
        swipe.onChildDraw(Canvas(), list, row, -600f, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
        swipe.onSwiped(row, ItemTouchHelper.LEFT)
        // The delete button is found by its label and its listener gets the position stored on the
        // button.
        swipe.buttons.first { it.text == activity.getString(R.string.swipe_action_delete) }.let { it.listener.onClick(it.position) }
        // The row at position 0 can be either keyword, so the expected survivor is whichever one
        // was not deleted.
        waitUntil { shownKeywords(list) == listOf(if (deleted == "poetry") "history" else "poetry") }
        // The deletion must reach storage too, leaving one user keyword.
        assertEquals(1, get<SearchInteractions>().let { runBlocking { it.getAllSearchKeyword(KeywordType.USER_KEYWORD, false) } }.size)
    }

    // a second swipe delete after a first one removes the row swiped, not the one the first delete moved into its place
    @Test
    fun aSecondSwipeDeleteRemovesTheRowSwiped() {
        save("poetry", 3); save("history", 1); save("travel", 2)
        val activity = Robolectric.buildActivity(SavedSearchActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("SavedSearchFragment") as SavedResultsFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_savedSearchKeywords)
        waitUntil { shownKeywords(list).size == 3 }
        val swipe = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(list.getItemDecorationAt(0)) as SwipeActionCallback
        fun delete(position: Int) {
            val row = list.findViewHolderForAdapterPosition(position)!!
            swipe.onChildDraw(Canvas(), list, row, -600f, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
            swipe.onSwiped(row, ItemTouchHelper.LEFT)
            swipe.buttons.first { it.text == activity.getString(R.string.swipe_action_delete) }.let { it.listener.onClick(it.position) }
        }
        // The order as shown is captured before any delete.
        val shown = shownKeywords(list)
        delete(0)
        // Rows shift up after the first delete. With shown [a, b, c], delete(0) leaves [b, c], and
        // delete(1) must remove c, leaving [b], which is shown[1].
        waitUntil { shownKeywords(list) == shown.drop(1) }
        delete(1)
        waitUntil { shownKeywords(list).size == 1 }
        assertEquals(listOf(shown[1]), shownKeywords(list))
        assertEquals(listOf(shown[1]), runBlocking { get<SearchInteractions>().getAllSearchKeyword(KeywordType.USER_KEYWORD, false) }.map { it.text })
    }

    @Test
    fun touchingTheListAfterTheSwipedRowScrolledAwayClosesIt() {
        (1..30).forEach { save("keyword $it", it) }
        val activity = Robolectric.buildActivity(SavedSearchActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("SavedSearchFragment") as SavedResultsFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_savedSearchKeywords)
        // With an exact 600-pixel height only some of the 30 rows fit, so row 0 can scroll out of
        // the laid-out set.
        fun layout() { ShadowLooper.idleMainLooper(); list.measure(exactly(1000), exactly(600)); list.layout(0, 0, 1000, 600) }
        waitUntil { layout(); list.adapter?.itemCount == 30 && list.childCount > 0 }

        // the first row is swiped open, then the list is scrolled to its end and dragged on again
        val helper = list.getItemDecorationAt(0) as ItemTouchHelper
        val swipe = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as SwipeActionCallback
        // Here only onSwiped is called, marking row 0 as open.
        swipe.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        list.scrollToPosition(29)
        layout()
        // Row 0 must no longer have a view holder before the list is touched.
        assertEquals(null, list.findViewHolderForAdapterPosition(0))
        // A single ACTION_MOVE at (10, 10) goes to the list while the swiped row is off screen.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, 10f, 10f, 0))
        // After that touch the callback's swipedPosition is expected to be back at -1.
        assertEquals(-1, swipe.swipedPosition)
    }

    private fun exactly(size: Int) = android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY)
}
