/*
 * Drives the reader's view model and its selection tool under Robolectric, and checks where
 * highlights and notes end up. Highlights appear in bookParts and notes in partsWithUrl, in the
 * Room data source and, for logged-in users, in the fake server's store. Each test first stores
 * book 1 and opens the reader on it. It then moves between pages through pageNumberSelection and
 * waits with idleUntil, because results appear only after the reader has worked through the
 * change. The UI-level tests reach the selection tool through the ViewPager2's PageAdapter and
 * click its buttons, and select() recreates a text selection on the page's TextView.
 */
package com.ketabonline.test.reader

import com.ketabonline.R
import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import app.book.viewmodel.PageAdapter
import app.reader.NoteClickableSpan
import app.reader.dialogs.NoteEditDialog
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import app.data.datasource.RoomBookDataSource
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A highlight and a note on the page shown are stored and come back as that page's
// annotations (not another page's); the note is then edited and deleted; the selection tool
// shares the selected text.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnnotationsTest : ReaderTestSupport() {
    @Before fun setUp() = start()
    @After fun tearDown() = stop()

    @Test
    fun aHighlightAndANoteAreStoredForTheirPageOnly() {
        storeBook(1)
        openReader(1)
        val vm = reader.viewModel
        // The reader turns to the second page (index 1) first, so the annotations saved below
        // belong to that page; the later switch to index 0 relies on this.
        vm.pageNumberSelection.value = 1
        idleUntil { vm.currentPageIndex.value == 1 }

        // The selection runs from 0 to 9 because the selected words are nine characters long,
        // space included; they are saved with the kiwi green colour resource.
        vm.saveHighlight(R.color.kiwi_green, 0, 9, "الحمد لله", 1)
        vm.saveTextToNote(1, 0, 5, "تعليق", "الحمد")
        // Both lists must be non-empty before they are read, because the highlight and the note
        // are saved by separate calls and either may land first.
        idleUntil { vm.bookParts.value.orEmpty().isNotEmpty() && vm.partsWithUrl.value.orEmpty().isNotEmpty() }

        // single() also asserts that this page holds exactly one highlight, so a duplicate save
        // fails here.
        val highlight = vm.bookParts.value!!.single()
        assertEquals("الحمد لله", highlight.selectedText)
        assertEquals(R.color.kiwi_green, highlight.color)
        assertEquals("تعليق", vm.partsWithUrl.value!!.single().content)
        // the first page keeps neither
        vm.pageNumberSelection.value = 0
        // The wait covers both the page index and the emptied lists; checking only the index could
        // pass while the second page's annotations are still held.
        idleUntil { vm.currentPageIndex.value == 0 && vm.bookParts.value.orEmpty().isEmpty() && vm.partsWithUrl.value.orEmpty().isEmpty() }
        assertTrue(vm.bookParts.value.orEmpty().isEmpty() && vm.partsWithUrl.value.orEmpty().isEmpty())
    }

    @Test
    fun aNoteIsAddedEditedAndDeleted() {
        storeBook(1)
        openReader(1)
        val vm = reader.viewModel

        // Range 0 to 9 covers the whole nine-character phrase given as the note's selected text.
        vm.saveTextToNote(1, 0, 9, "تعليق أول", "الحمد لله")
        idleUntil { vm.partsWithUrl.value.orEmpty().isNotEmpty() }
        val note = vm.partsWithUrl.value!!.single()
        assertEquals("تعليق أول", note.content)

        // The update is awaited through isSearchVisible turning true. loadPageAnnotations then
        // reads the page's notes back, so the edited text comes from storage.
        vm.updateNote(note.id, "تعليق معدل")
        idleUntil { vm.isSearchVisible.value == true }
        vm.loadPageAnnotations()
        idleUntil { vm.partsWithUrl.value?.singleOrNull()?.content == "تعليق معدل" }
        assertEquals("تعليق معدل", vm.partsWithUrl.value!!.single().content)
        // an edit keeps the note's server id (the server's delete goes by it)
        assertEquals(note.universalId, vm.partsWithUrl.value!!.single().universalId)

        // deleteNote takes the whole note object, while updateNote takes only its id and the new
        // text.
        vm.deleteNote(note)
        // the page's annotations are read again (as turning to the page does) until the note is gone
        idleUntil { vm.loadPageAnnotations(); vm.partsWithUrl.value.orEmpty().isEmpty() }
        assertTrue(vm.partsWithUrl.value.orEmpty().isEmpty())
    }

    @Test
    fun theSelectionToolSharesTheSelectedText() {
        storeBook(1)
        openReader(1)
        val vm = reader.viewModel
        // The selection tool belongs to the PageAdapter of the reader's ViewPager2, so the test
        // reaches it through the pager's adapter.
        val tool = (reader.requireView().findViewById<ViewPager2>(R.id.viewPager).adapter as PageAdapter).selectionTool
        // the page text view hands the selection to the tool
        tool.selectedText = "الحمد لله"
        tool.start = 0
        tool.end = 9

        // The share click starts an activity whose intent carries the real ACTION_SEND intent as
        // EXTRA_INTENT; the test unwraps it and compares the action and text together as one pair.
        tool.view!!.findViewById<android.view.View>(R.id.btn_shareText).performClick()
        val send = shadowOf(activity()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "الحمد لله", send.action to send.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** Selects [text] in the page shown, as a long press and drag does. */
    private fun select(text: String) {
        // Searches the tree depth-first. A TextView with the page id whose text contains the words
        // is returned; otherwise each child of a ViewGroup is searched in order and the first
        // match wins. A leaf without a match gives null.
        fun find(v: android.view.View): android.widget.TextView? = if (v.id == R.id.tv_bookPage && (v as android.widget.TextView).text.contains(text)) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The !! makes the test fail here if no page view holds the text yet.
        val view = find(reader.requireView())!!
        val at = view.text.indexOf(text)
        // The old selection is removed before the new one is set, so each call starts from no
        // selection; the logged-in test calls this repeatedly on the same words.
        android.text.Selection.removeSelection(view.text as android.text.Spannable)
        // The selection end is exclusive, so at + text.length covers exactly the words: for the
        // nine-character phrase found at 0, the range is 0 to 9.
        android.text.Selection.setSelection(view.text as android.text.Spannable, at, at + text.length)
    }

    @Test
    fun aLoggedInUsersHighlightIsClearedFromRoomAndTheServer() {
        // A user is registered on the fake server over plain HTTP first, so logIn has an account
        // to sign in to; the response is closed without being checked.
        online()
        val body = okhttp3.FormBody.Builder().add("email", "menu.clear@example.com").add("password", "menupass1")
            .add("first_name", "Menu").add("last_name", "Clear").build()
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(server.url() + "auth/register").post(body).build()).execute().close()
        logIn("menu.clear@example.com", "menupass1")
        storeBook(1)
        openReader(1)
        val vm = reader.viewModel
        // The page's local id is read once here; every Room query below uses it.
        val pageId = vm.getCurrentPageId()!!
        val tool = (reader.requireView().findViewById<ViewPager2>(R.id.viewPager).adapter as PageAdapter).selectionTool
        val room = GlobalContext.get().get<RoomBookDataSource>()

        select("الحمد لله")
        // With nothing highlighted yet, the clear button starts disabled.
        assertTrue(!tool.clearButton!!.isEnabled)
        tool.view!!.findViewById<android.view.View>(R.id.btn_highlight).performClick()
        // A non-null universalId in Room is what ties the local highlight to the server's record;
        // the next line compares it with the server's only key.
        idleUntil { runBlocking { room.getPageHighlights(pageId) }.singleOrNull()?.universalId != null && vm.bookParts.value.orEmpty().isNotEmpty() }
        assertEquals(server.store().highlights.keys.single(), runBlocking { room.getPageHighlights(pageId) }.single().universalId)
        // the server keeps it on the page's server id (its restore finds the page by it)
        val serverPageId = vm.getPageAt(vm.getCurrentPageIndex())!!.pageId
        assertEquals(serverPageId, server.store().highlights.values.single().pageId)

        // the highlighted words are selected again (once the page is drawn with the highlight): the clear
        // button is enabled and takes the highlight away
        idleUntil { select("الحمد لله"); tool.clearButton!!.isEnabled }
        assertTrue(tool.clearButton!!.isEnabled)
        tool.clearButton!!.performClick()
        // Clearing must reach both Room and the server; waiting on both keeps the test from
        // passing when only the local delete has run.
        idleUntil { runBlocking { room.getPageHighlights(pageId) }.isEmpty() && server.store().highlights.isEmpty() }
        assertTrue(runBlocking { room.getPageHighlights(pageId) }.isEmpty())
        assertTrue(server.store().highlights.isEmpty())

        // a note goes to the server under its book, and deleting it removes it there
        vm.saveTextToNote(1, 0, 9, "تعليق", "الحمد لله")
        idleUntil { server.store().notes.isNotEmpty() && vm.partsWithUrl.value.orEmpty().isNotEmpty() }
        // Compared as a (bookId, pageId) pair, so the note is filed under book 1 and the same
        // server page id the highlight used.
        assertEquals(1L to serverPageId, server.store().notes.values.single().let { it.bookId to it.pageId })
        vm.deleteNote(vm.partsWithUrl.value!!.single())
        idleUntil { server.store().notes.isEmpty() }
        assertTrue(server.store().notes.isEmpty())
    }

    /**
     * Logs in as the demo account without registering it here, unlike the test above, which
     * registers its own user.
     */
    private fun signInOnline() {
        online()
        logIn("demo@example.com", "demo1234")
    }

    @Test
    fun theColourPickedForAHighlightReachesTheServer() {
        signInOnline()
        storeBook(1)
        openReader(1)
        val tool = (reader.requireView().findViewById<ViewPager2>(R.id.viewPager).adapter as PageAdapter).selectionTool
        select("الحمد لله")
        // a long press on the highlight button opens the palette, where kiwi green is picked
        tool.view!!.findViewById<android.view.View>(R.id.btn_highlight).performLongClick()
        tool.view!!.findViewById<android.view.View>(R.id.btn_KiwiGreenColor).performClick()
        // The plain click after the colour is picked saves the highlight in that colour.
        tool.view!!.findViewById<android.view.View>(R.id.btn_highlight).performClick()
        idleUntil { server.store().highlights.isNotEmpty() }
        // The server receives the colour as a hex string, not the colour resource id that the view
        // model stored in the first test.
        assertEquals("#bae8c6", server.store().highlights.values.single().color)
    }

    @Test
    fun tappingANotesSpanOpensItToEditAndDelete() {
        signInOnline()
        storeBook(1)
        openReader(1)
        val vm = reader.viewModel
        // Finds the page TextView whose Spanned text holds a NoteClickableSpan and returns the
        // first such span with its view; other views' children are searched depth-first.
        fun span(v: android.view.View): Pair<NoteClickableSpan, android.view.View>? =
            (v as? android.widget.TextView)?.takeIf { it.id == R.id.tv_bookPage }?.let { t -> (t.text as? android.text.Spanned)
                ?.getSpans(0, t.text.length, NoteClickableSpan::class.java)?.firstOrNull()?.let { it to t } }
                ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { span(g.getChildAt(it)) } }
        // The note dialog is found by its tag in the reader's child fragment manager; as? gives
        // null while it isn't shown.
        fun dialog() = reader.childFragmentManager.findFragmentByTag("AddNoteDialogFragment") as? NoteEditDialog
        fun noteText() = dialog()?.view?.findViewById<android.widget.EditText>(R.id.et_note)
        // Waits for the span to be drawn and calls its onClick with its view, as a tap would. It
        // then waits until the dialog's text field holds the note, so the dialog has loaded it.
        fun tapNote() {
            idleUntil { span(reader.requireView()) != null }
            span(reader.requireView())!!.let { (s, view) -> s.onClick(view) }
            idleUntil { noteText()?.text?.isNotEmpty() == true }
        }
        vm.saveTextToNote(1, 0, 9, "تعليق", "الحمد لله")
        idleUntil { server.store().notes.isNotEmpty() }

        tapNote()
        assertEquals("تعليق", noteText()!!.text.toString())
        // The new text is saved by dismissing the dialog, with no save button pressed; the wait
        // reloads the page's annotations until it appears.
        noteText()!!.setText("تعليق معدل")
        dialog()!!.dismiss()
        idleUntil { vm.loadPageAnnotations(); vm.partsWithUrl.value?.singleOrNull()?.content == "تعليق معدل" }
        assertEquals("تعليق معدل", vm.partsWithUrl.value!!.single().content)

        tapNote()
        // The second tap reopens the dialog on the edited note; its delete button must remove the
        // note from the server.
        dialog()!!.requireView().findViewById<android.view.View>(R.id.btn_deleteNote).performClick()
        idleUntil { server.store().notes.isEmpty() }
        assertTrue(server.store().notes.isEmpty())
    }
}
