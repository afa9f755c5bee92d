/*
 * Stores book 1 and opens it in the reader through ReaderTestSupport, then hosts LibraryFragment
 * in my-library mode and checks that the book's title appears among the visible texts of
 * rv_currentBooks. setUp starts the support first and then hands its app to ContextHolder and
 * WorkManager. tearDown stops it after each test.
 */
package com.ketabonline.test.browse

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.bookstore.library.LibraryFragment
import app.ui.util.ContextHolder
import com.ketabonline.test.details.DetailsTestSupport
import com.ketabonline.test.reader.ReaderTestSupport
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// My library's "continue reading" row shows the book the user reads.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContinueReadingTest : ReaderTestSupport() {
    @Before fun setUp() {
        start()
        ContextHolder.appContext = app
        DetailsTestSupport.startWorkManager(app)
    }

    @After fun tearDown() = stop()

    /**
     * Walks the tree depth first and collects the text of visible TextViews. Any view that is not
     * VISIBLE is skipped with all its children, so hidden rows add nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aBookOpenedForReadingShowsUnderContinueReading() {
        storeBook(1)
        openReader(1)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val library = LibraryFragment().apply { arguments = bundleOf("arg is user library" to true) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, library).commitNow()
        val root = activity.findViewById<View>(android.R.id.content)
        // Measures and lays out the content at a fixed 480 by 3000 with EXACTLY specs, so the
        // RecyclerView places its children without a real window. The result is empty while
        // rv_currentBooks is absent.
        fun shown(): List<String> {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 480, 3000)
            return root.findViewById<View>(com.ketabonline.R.id.rv_currentBooks)?.let { texts(it) }.orEmpty()
        }
        // The row fills asynchronously, so the test keeps idling until some text shows.
        idleUntil { shown().isNotEmpty() }
        // The failure message is the list of shown texts.
        assertTrue(shown().toString(), "مقدمة في تاريخ المدن" in shown())
    }
}
