/*
 * Opens the reader's contents menu in the activity's fragment manager and checks its index,
 * bookmarks and notes tabs, the parts popup and the lists' search box. Tests set up state through
 * the view model by moving pageNumberSelection, invoking TogglePageBookmarkCoroutine and calling
 * saveTextToNote. They then open the menu by clicking its label or through onOptionsItemSelected
 * with a RoboMenuItem. Row texts are read by view id with texts(), and a chosen entry is checked
 * through currentPageIndex.
 */
package com.ketabonline.test.reader

import com.ketabonline.R
import app.book.viewmodel.TogglePageBookmarkCoroutine
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

// The reader's contents menu lists the book's index, its bookmarks and its notes; choosing an
// entry or a bookmark opens its page.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContentsTest : ReaderTestSupport() {
    @Before fun setUp() = start()
    @After fun tearDown() = stop()

    @Test
    fun theIndexIsListedAndAnEntryOpensItsPage() {
        storeBook(1)
        openReader(1)

        // the reader's action bar shows its menu; its contents item opens the contents
        clickText(activity().window.decorView, app.getString(R.string.content))
        val menu = { activity().supportFragmentManager.findFragmentByTag("BookContentMenuFragment") }
        // Waits for the second index entry's text, which appears only once the list is bound.
        idleUntil { menu()?.view?.let { allTexts(it).contains("الجزء الأول") } == true }
        val texts = allTexts(menu()!!.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("المقدمة", "الجزء الأول")))
        // each row's title is laid out with a width (the list shows it)
        val titles = arrayListOf<android.view.View>().also { menu()!!.requireView().findViewsWithText(it, "الجزء الأول", android.view.View.FIND_VIEWS_WITH_TEXT) }
        // Only views whose text equals the title exactly are checked, and each must have a nonzero
        // width.
        assertTrue(titles.filter { (it as android.widget.TextView).text.toString() == "الجزء الأول" }.let { it.isNotEmpty() && it.all { v -> v.width > 0 } })

        clickText(menu()!!.requireView(), "الجزء الأول")
        // The second index entry opens page index 1.
        idleUntil { reader.viewModel.currentPageIndex.value == 1 }
        assertEquals(1, reader.viewModel.currentPageIndex.value)
    }

    @Test
    fun thePartsListMarksThePartOfThePageShown() {
        storeBook(1)
        openReader(1)
        val vm = reader.viewModel
        // the fourth page lies in the book's second part
        vm.pageNumberSelection.value = 3
        idleUntil { vm.currentPageIndex.value == 3 }

        // Calling onOptionsItemSelected directly opens the menu without going through the action
        // bar.
        reader.onOptionsItemSelected(RoboMenuItem(R.id.action_book_content))
        val menu = { activity().supportFragmentManager.findFragmentByTag("BookContentMenuFragment") as? app.reader.contents.BookContentMenuFragment }
        // The part button is waited on until it has a click listener, and only then clicked.
        idleUntil { menu()?.view?.findViewById<android.view.View>(R.id.btn_part)?.hasOnClickListeners() == true }
        menu()!!.requireView().findViewById<android.view.View>(R.id.btn_part).performClick()
        val list = menu()!!.partsPopup!!.contentView as android.widget.ListView
        // Each popup row is built with the adapter's getView and its checked state read; with page
        // index 3 in the second of two parts, only the second is checked.
        val checked = (0 until list.adapter.count).map { (list.adapter.getView(it, null, list) as android.widget.CheckedTextView).isChecked }
        assertEquals(listOf(false, true), checked)
    }

    @Test
    fun theBookmarksAndNotesTabsListWhatThePageKeeps() {
        storeBook(1)
        openReader(1)
        val vm = reader.viewModel
        vm.pageNumberSelection.value = 1
        idleUntil { vm.currentPageIndex.value == 1 }
        // Page index 1 gets both a bookmark and a note, then the reader returns to index 0, so the
        // tabs must list them while another page is shown.
        runBlocking { TogglePageBookmarkCoroutine(vm).invoke() }
        vm.saveTextToNote(1, 0, 5, "تعليق الماء", "الباب")
        idleUntil { vm.partsWithUrl.value.orEmpty().isNotEmpty() }
        vm.pageNumberSelection.value = 0
        idleUntil { vm.currentPageIndex.value == 0 }

        reader.onOptionsItemSelected(RoboMenuItem(R.id.action_book_content))
        val menu = { activity().supportFragmentManager.findFragmentByTag("BookContentMenuFragment")!!.requireView() }
        idleUntil { activity().supportFragmentManager.findFragmentByTag("BookContentMenuFragment")?.view != null }
        val tabs = menu().findViewById<TabLayout>(R.id.tab_layout)
        // Tab 2 holds the notes and tab 1 the bookmarks.
        tabs.getTabAt(2)!!.select()
        idleUntil { texts(menu(), R.id.tv_note).isNotEmpty() }
        assertEquals(listOf("تعليق الماء"), texts(menu(), R.id.tv_note))

        tabs.getTabAt(1)!!.select()
        idleUntil { texts(menu(), R.id.tv_bookmarkContent).isNotEmpty() }
        assertEquals(1, texts(menu(), R.id.tv_bookmarkContent).size)
        assertTrue(texts(menu(), R.id.tv_bookmarkContent).single().let { "الماء" in it && "<" !in it }) // the page's text, not its HTML
        // Clicking the bookmark's text opens its page, index 1.
        clickText(menu(), texts(menu(), R.id.tv_bookmarkContent).single())
        idleUntil { vm.currentPageIndex.value == 1 }
        assertEquals(1, vm.currentPageIndex.value)
    }

    @Test
    fun theBookmarksSearchBoxKeepsTheBookmarkedPagesThatHoldTheWord() {
        storeBook(1)
        openReader(1)
        val vm = reader.viewModel
        // Pages 0 and 1 are both bookmarked, so the unfiltered list has two rows.
        runBlocking { TogglePageBookmarkCoroutine(vm).invoke() }
        vm.pageNumberSelection.value = 1
        idleUntil { vm.currentPageIndex.value == 1 }
        runBlocking { TogglePageBookmarkCoroutine(vm).invoke() }

        reader.onOptionsItemSelected(RoboMenuItem(R.id.action_book_content))
        val menu = { activity().supportFragmentManager.findFragmentByTag("BookContentMenuFragment")!!.requireView() }
        idleUntil { activity().supportFragmentManager.findFragmentByTag("BookContentMenuFragment")?.view != null }
        menu().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        idleUntil { texts(menu(), R.id.tv_bookmarkContent).size == 2 }
        val search = menu().findViewById<android.widget.EditText>(R.id.et_search)

        // only the second page speaks of water
        search.setText("الماء")
        idleUntil { texts(menu(), R.id.tv_bookmarkContent).size == 1 }
        assertTrue(texts(menu(), R.id.tv_bookmarkContent).single().contains("الماء"))
        // Clearing the box brings both rows back.
        search.setText("")
        idleUntil { texts(menu(), R.id.tv_bookmarkContent).size == 2 }
        assertEquals(2, texts(menu(), R.id.tv_bookmarkContent).size)
    }

    @Test
    fun theNotesSearchBoxKeepsTheNotesThatHoldTheWord() {
        storeBook(1)
        openReader(1)
        val vm = reader.viewModel
        // Two notes on the same page, at ranges 0 to 5 and 6 to 9; only the second note's text
        // holds the word searched for.
        vm.saveTextToNote(1, 0, 5, "تعليق الماء", "الحمد")
        idleUntil { vm.partsWithUrl.value.orEmpty().size == 1 }
        vm.saveTextToNote(1, 6, 9, "تعليق آخر", "لله")
        idleUntil { vm.partsWithUrl.value.orEmpty().size == 2 }

        reader.onOptionsItemSelected(RoboMenuItem(R.id.action_book_content))
        val menu = { activity().supportFragmentManager.findFragmentByTag("BookContentMenuFragment")!!.requireView() }
        idleUntil { activity().supportFragmentManager.findFragmentByTag("BookContentMenuFragment")?.view != null }
        menu().findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        idleUntil { texts(menu(), R.id.tv_note).size == 2 }

        menu().findViewById<android.widget.EditText>(R.id.et_search).setText("آخر")
        // The filter matches the note's own text; the list must equal exactly the one matching
        // note.
        idleUntil { texts(menu(), R.id.tv_note) == listOf("تعليق آخر") }
        assertEquals(listOf("تعليق آخر"), texts(menu(), R.id.tv_note))
    }
}
