/*
 * Checks that a bookmark, a highlight and a note made in the reader with no session survive a
 * reopen of book 1 and wait in the operation queue, then that queued items reach the test server
 * after login. Each test stores the book, opens the reader and writes through the reader's view
 * model. Those writes finish off the main thread, so the test polls the operation data source with
 * idleUntil before asserting. The first test destroys and rebuilds the activity before reading
 * state back. Both tests call the upload operations directly once logged in.
 */
package com.ketabonline.test.reader

import app.bookmenu.BookMenuSheet
import app.bookstore.library.GetAllHighlightsOperation
import app.bookstore.library.GetAllNoteOperation
import app.data.Result
import app.interactions.OperationInteractions
import app.settings2.AppPreferences
import app.ui.util.ContextHolder
import com.ketabonline.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Without a session: a bookmark (from the book menu), a highlight and a note on the page
// shown are there when the book is opened again, and each is queued for the sync with the book's
// and the page's ids.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KeptAnnotationsTest : ReaderTestSupport() {
    /**
     * start() builds a new server and Koin graph, and stop() closes the database and stops Koin,
     * so each test begins with empty storage and queues.
     */
    @Before fun setUp() = start()
    @After fun tearDown() = stop()

    @Test
    fun whatThePageKeepsIsThereAfterReopeningAndQueued() {
        storeBook(1)
        openReader(1)
        // Page 0's id is read before anything is saved, for later comparison with the ids carried
        // by each queued operation.
        val pageId = reader.viewModel.getPageAt(0)!!.id!!
        shadowOf(activity()).clickMenuItem(R.id.action_book_menu)
        // The sheet is shown through a fragment transaction run on the main looper, so its view
        // only exists after idling.
        idleUntil { reader.childFragmentManager.findFragmentByTag("BookMenuSheet")?.view != null }
        (reader.childFragmentManager.findFragmentByTag("BookMenuSheet") as BookMenuSheet).requireView()
            .findViewById<android.view.View>(R.id.tv_bookmarkPage).performClick()
        // Offsets 0 to 9 span the nine characters of the passed text, counting the space.
        reader.viewModel.saveHighlight(R.color.kiwi_green, 0, 9, "الحمد لله", 1)
        reader.viewModel.saveTextToNote(1, 0, 9, "تعليق", "الحمد لله")
        // This is the data source the app's own writes go to, reached through the Koin-held
        // OperationInteractions.
        val ops = GlobalContext.get().get<OperationInteractions>().addOperations.operationRepository.operationDataSource
        // Any result other than Success reads as an empty list, so a failing query counts as "not
        // yet" while polling.
        fun <T> all(get: suspend () -> Result<List<T>>) = (runBlocking { get() } as? Result.Success)?.content.orEmpty()
        // All three queues must hold an entry before the activity is torn down. idleUntil gives up
        // silently after 15 s, in which case the single() calls below fail instead.
        idleUntil { all(ops::getAllPageBookmarkOperation).isNotEmpty() && all(ops::getAllNoteOperation).isNotEmpty() &&
            all(ops::getAllHighlightsOperation).isNotEmpty() }

        // Destroying the activity means the checks below read from a new activity's view model.
        controller.pause().stop().destroy()
        openReader(1)
        val vm = reader.viewModel
        // Notes and highlights load separately, so both lists are awaited.
        idleUntil { vm.partsWithUrl.value.orEmpty().isNotEmpty() && vm.bookParts.value.orEmpty().isNotEmpty() }
        assertEquals(true, vm.getPageAt(0)!!.bookmarked)
        assertEquals("الحمد لله", vm.bookParts.value!!.single().selectedText)
        assertEquals("تعليق", vm.partsWithUrl.value!!.single().content)

        val bookmark = all(ops::getAllPageBookmarkOperation).single()
        assertEquals(1L to pageId, bookmark.bookId to bookmark.pageId)
        val highlight = all(ops::getAllHighlightsOperation).single()
        assertEquals(1L to pageId, highlight.bookId to highlight.pageId)
        // The note queue can also hold entries whose type is "Highlight", so the filter keeps the
        // note.
        val note = all(ops::getAllNoteOperation).single { it.type != "Highlight" }
        assertEquals(Triple(1L, pageId, "تعليق"), Triple(note.bookId, note.pageId, note.commentsText))
        // Nothing has been sent without a session, so every queued bookmark should still be
        // PENDING and the sync flag set.
        assertTrue(all(ops::getAllPageBookmarkOperation).all { it.operation?.status == "PENDING" })
        assertTrue(GlobalContext.get().get<AppPreferences>().syncBookmarkOperation)

        // signed in, the queued note goes up on the page's server id (as the queued highlight does)
        val body = okhttp3.FormBody.Builder().add("email", "reader.kept@example.com").add("password", "keptpass1")
            .add("first_name", "Kept").add("last_name", "Notes").build()
        // The account is created by a direct POST to the server before logIn uses it.
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(server.url() + "auth/register").post(body).build()).execute().close()
        logIn("reader.kept@example.com", "keptpass1")
        // The app context and a fixed ANDROID_ID are put in place before the upload operation is
        // invoked outside any screen.
        ContextHolder.appContext = app
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "device-k")
        runBlocking { GetAllNoteOperation(GlobalContext.get().get<BookstoreViewModel>(), Ref.LongRef()).invoke() }
        idleUntil { server.store().notes.values.any { it.comment == "تعليق" } }
        // The server must hold the note under the page's pageId, which is a different field from
        // the id compared above.
        assertEquals(vm.getPageAt(0)!!.pageId, server.store().notes.values.single { it.comment == "تعليق" }.pageId)
    }

    @Test
    fun aQueuedHighlightGoesUpInItsColour() {
        storeBook(1)
        openReader(1)
        // This passes the resolved colour int, not the resource id used in the first test.
        reader.viewModel.saveHighlight(androidx.core.content.ContextCompat.getColor(app, R.color.soft_blue), 0, 9, "الحمد لله", 1)
        val ops = GlobalContext.get().get<OperationInteractions>().addOperations.operationRepository.operationDataSource
        idleUntil { (runBlocking { ops.getAllHighlightsOperation() } as? Result.Success)?.content.orEmpty().isNotEmpty() }
        // Unlike the first test, no account is registered here, so this login relies on one the
        // server already knows.
        logIn("demo@example.com", "demo1234")
        ContextHolder.appContext = app
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "device-c")
        runBlocking { GetAllHighlightsOperation(GlobalContext.get().get<BookstoreViewModel>(), Ref.LongRef()).invoke() }
        // The server is expected to hold the colour as a lowercase six-digit hex string.
        assertEquals("#bacbe8", server.store().highlights.values.single().color)
    }
}
