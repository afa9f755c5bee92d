/*
 * Checks the library search over downloaded book content and what deleting a local copy does to
 * it. librarySearch stores book 1 and prepares what SearchActivity needs: the language repository,
 * WorkManager, and a Binder answering the bind to BookDownloadService. It then opens the activity
 * in local library mode. The first test goes from typing, through the results pager's content tab,
 * to the reader. The second calls RoomBookDataSource directly.
 */
package com.ketabonline.test.search

import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.books.list.BooksViewModel
import app.data.Result
import app.data.datasource.RoomBookDataSource
import app.language.LanguagePreferences
import app.language2.LanguageStore
import app.settings2.AppPreferences
import app.ui.util.normalizeArabic
import com.ketabonline.R
import com.ketabonline.test.details.DetailsTestSupport
import com.ketabonline.test.reader.ReaderTestSupport
import kotlinx.coroutines.runBlocking
import my.gardatra.grandlibrary.app.network.download.BookDownloadService
import my.gardatra.grandlibrary.ui.book.content.textBook.BookViewerActivity
import my.gardatra.grandlibrary.ui.search.main.SearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Content search: in the library's search, with the within-books switch on, a phrase of a
// downloaded book's page lists that page under the results' content tab; tapping it opens the
// reader at that page.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchContentTest : ReaderTestSupport() {
    @Before fun setUp() = start()
    @After fun tearDown() = stop()

    private fun librarySearch(): SearchActivity {
        storeBook(1)
        // This sets the language repository before the activity starts.
        LanguageStore.repository = LanguagePreferences(AppPreferences(app))
        DetailsTestSupport.startWorkManager(app)
        // A bind to BookDownloadService is answered with a bare Binder, so binding succeeds
        // without the service running.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BookDownloadService::class.java), Binder())
        return Robolectric.buildActivity(SearchActivity::class.java,
            Intent(app, SearchActivity::class.java).putExtra("LOCAL_LIBRARY_SEARCH", true)).setup().get()
    }

    @Test
    fun aContentResultOpensTheReaderAtItsPage() {
        val search = librarySearch()

        // The switch is turned on before typing, so the query reaches the book's text.
        search.findViewById<SwitchCompat>(R.id.switch_searchWithinBooksText).performClick()
        search.findViewById<EditText>(R.id.et_search).setText("تقوم مدينة")
        Thread.sleep(700) // the search box waits 500 ms after the last key
        // The suggestions are ready once the book content header shows among them.
        idleUntil { search.getString(R.string.book_content) in allTexts(search.findViewById(R.id.rv_searchResults)) }
        search.findViewById<EditText>(R.id.et_search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { search.findViewById<ViewPager2>(R.id.results_pager) != null }
        // Tab 1 of the results pager is the content tab.
        search.findViewById<ViewPager2>(R.id.results_pager).setCurrentItem(1, false)

        val results = search.supportFragmentManager.findFragmentByTag("SearchResultsFragment")!!
        // ViewPager2's fragment adapter tags the fragment at position 1 "f1". This is a lambda
        // because that fragment appears only after idling.
        val page = { results.childFragmentManager.findFragmentByTag("f1")?.view?.findViewById<RecyclerView>(R.id.rv_results) }
        // The two items are the book's header and the matching page, so the page is at adapter
        // position 1.
        idleUntil { (page()?.adapter?.itemCount ?: 0) == 2 } // the book's header and its page
        // A manual layout creates the view holders that findViewHolderForAdapterPosition needs.
        page()!!.run { measure(0, 0); layout(0, 0, 1080, 1920) }
        page()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // Robolectric records the started intent without launching it, so the test builds the
        // reader from that intent itself.
        val opened = shadowOf(search).nextStartedActivity
        assertEquals(BookViewerActivity::class.java.name, opened.component!!.className)
        // Assigning controller lets the reader getter find the new fragment and lets stop()
        // destroy the activity.
        controller = Robolectric.buildActivity(BookViewerActivity::class.java, opened).setup()
        idleUntil { reader.viewModel.currentPageIndex.value == 1 }
        assertEquals(1, reader.viewModel.currentPageIndex.value)
    }

    @Test
    fun aBookDeletedFromTheDownloadsLeavesTheContentSearch() {
        val book = storeBook(1)
        val room = GlobalContext.get().get<RoomBookDataSource>()
        // The query is normalised with normalizeArabic before the lookup. A result that is not a
        // Success throws at the cast.
        fun found() = (runBlocking { room.searchLibraryContent("تقوم مدينة".normalizeArabic()) } as Result.Success).content.map { it.id }
        assertEquals(listOf(1L), found())
        // what the downloads list's delete runs once the book's file is gone (BookDeleteListener / LocalDeleteListener)
        runBlocking { GlobalContext.get().get<BooksViewModel>().deleteLocalCopy(book) }
        assertEquals(emptyList<Long>(), found())
    }
}
