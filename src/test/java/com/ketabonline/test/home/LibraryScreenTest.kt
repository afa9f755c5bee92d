/*
 * Hosts LibraryFragment in a bare activity and reads every visible text on screen to check what
 * the bookstore tab shows from the server's data. open selects the tab through the "arg is user
 * library" argument. screen lays the content out at 480 by 3000, and texts walks the view tree
 * depth-first, dropping any view that is not VISIBLE together with its children. setUp starts
 * WorkManager, and each test calls startApp itself before opening the fragment.
 */
package com.ketabonline.test.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.bookstore.library.LibraryFragment
import com.ketabonline.R
import com.ketabonline.stubs.LibraryServer
import com.ketabonline.test.details.DetailsTestSupport
import com.ketabonline.test.details.DetailsTestSupport.waitFor
import androidx.work.WorkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Home, the bookstore tab and my library: LibraryFragment as the home tab shows it.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LibraryScreenTest {
    @Before
    fun setUp() {
        val context = DetailsTestSupport.context
        DetailsTestSupport.startWorkManager(context)
    }

    @After
    fun tearDown() {
        DetailsTestSupport.stop()
        // After stop, the ketab.server.url property is set back to the shared server's URL for
        // whatever runs next.
        System.setProperty("ketab.server.url", DetailsTestSupport.server.url())
    }

    private fun open(userLibrary: Boolean): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = LibraryFragment().apply { arguments = bundleOf("arg is user library" to userLibrary) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    private fun texts(view: View): List<String> = when {
        // A view group that is not VISIBLE hides its whole subtree, so none of its texts are
        // collected.
        view.visibility != View.VISIBLE -> emptyList()
        // Tested before ViewGroup; a Button or EditText is a TextView, so it yields its own text.
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun screen(activity: AppCompatActivity): List<String> {
        val root = activity.findViewById<View>(android.R.id.content)
        // EXACTLY specs force a 480 by 3000 size, tall enough for the lower sections to be laid
        // out.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 3000)
        return texts(root)
    }

    @Test
    fun bookstoreTabShowsTheServersSections() {
        DetailsTestSupport.startApp()
        val activity = open(false)
        // Waits for the Top Authors heading before taking the snapshot that the asserts use.
        waitFor("the sections") { screen(activity).contains(activity.getString(R.string.top_Authors)) }
        val shown = screen(activity)
        // Both section headings must appear among the visible texts.
        for (section in listOf(R.string.readers_choices, R.string.top_Authors)) assertTrue(activity.getString(section) in shown)
        // a banner of the stand-in and the newest book
        assertTrue(shown.toString(), "حكايات الوراقين" in shown)
    }
}
