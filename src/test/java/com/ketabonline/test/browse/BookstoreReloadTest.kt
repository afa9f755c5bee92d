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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

// The bookstore tab with the server unreachable shows the connection error and its reload
// button; once the server answers again, the button loads the sections.
class BookstoreReloadTest : AppGraphTest() {
    @Test
    fun withTheServerDownTheReloadButtonShowsAndReloads() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        ContextHolder.appContext = context
        DetailsTestSupport.startWorkManager(context)
        val port = server.port()
        server.stop()

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val library = LibraryFragment().apply { arguments = bundleOf("arg is user library" to false) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, library).commitNow()
        val errorView = library.requireView().findViewById<View>(R.id.connectionErrorView)
        waitFor("the connection error") { errorView.visibility == View.VISIBLE }
        val list = library.requireView().findViewById<RecyclerView>(R.id.rv_libraryItems)
        assertEquals(View.INVISIBLE, list.visibility)

        server = LibraryServer.start(port)
        library.requireView().findViewById<View>(R.id.tv_tryAgain).performClick()
        waitFor("the sections") { errorView.visibility == View.GONE && (list.adapter?.itemCount ?: 0) >= 2 }
        assertEquals(View.VISIBLE, list.visibility)
    }
}
