package com.ketabonline.test.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.language.LanguagePreferences
import app.language2.LanguageStore
import app.settings2.AppPreferences
import app.interactions.SearchInteractions
import app.reader.model.KeywordType
import app.reader.model.FilterScope
import app.reader.model.SearchKeyword
import app.search.filter.FilterItem
import app.search2.SearchMainFragment
import app.book.parts.listeners.BooksAdapter
import app.books.SortField
import app.library.books.callbacks.SearchResultsFragment
import com.google.android.material.chip.ChipGroup
import com.ketabonline.R
import com.ketabonline.test.data.AppGraphTest
import kotlinx.coroutines.runBlocking
import my.gardatra.grandlibrary.ui.search.main.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.util.Date

// Search screen: typing in the search box lists the stand-in's matching books and authors; the search
// key opens the results and keeps the keyword as a recent one (a chip once back), the results'
// save button saves it; no match shows the empty row.
class SearchScreenTest : AppGraphTest() {

    private val activity by lazy {
        // what MainApplication sets before any BaseActivity starts
        LanguageStore.repository = LanguagePreferences(AppPreferences(ApplicationProvider.getApplicationContext()))
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // the results watch their downloads' work and bind the download service (it does not run here)
        com.ketabonline.test.details.DetailsTestSupport.startWorkManager(context)
        org.robolectric.Shadows.shadowOf(context).setComponentNameAndServiceForBindService(
            android.content.ComponentName(context, my.gardatra.grandlibrary.app.network.download.BookDownloadService::class.java), android.os.Binder())
        Robolectric.buildActivity(SearchActivity::class.java).setup().get()
    }

    private fun type(text: String) {
        activity.findViewById<EditText>(R.id.et_search).setText(text)
        Thread.sleep(700) // the search box waits 500 ms after the last key
    }

    private fun results(): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.rv_searchResults)
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    private fun keywords(type: KeywordType) =
        runBlocking { get<SearchInteractions>().getAllSearchKeyword(type, false) }.map { it.text }

    @Test
    fun typingSearchesAndTheResultsKeepAndSaveTheKeyword() {
        type("الحموي")
        waitUntil { results().size >= 3 }
        assertEquals(listOf(activity.getString(R.string.book_title), "رسائل في الفلك", "مقدمة في تاريخ المدن"), results().take(3))
        // the author of that name is listed under the books
        waitUntil { activity.getString(R.string.authors) in results() }
        assertEquals(listOf(activity.getString(R.string.authors), "أحمد بن سالم الحموي"), results().takeLast(2))

        activity.findViewById<EditText>(R.id.et_search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { keywords(KeywordType.RECENT_KEYWORD) == listOf("الحموي") }
        activity.findViewById<TextView>(R.id.tv_save).performClick()
        waitUntil { keywords(KeywordType.USER_KEYWORD) == listOf("الحموي") }

        activity.onBackPressed()
        waitUntil { activity.findViewById<ChipGroup>(R.id.chipGroup_recentWords).childCount == 1 }
        assertEquals("الحموي", (activity.findViewById<ChipGroup>(R.id.chipGroup_recentWords).getChildAt(0) as TextView).text.toString())
    }

    // the recent keywords keep ten: a new search's keyword joins them and the oldest one goes
    @Test
    fun aNewSearchJoinsTheTenRecentKeywordsAndTheOldestGoes() {
        (1..10).forEach {
            runBlocking { get<SearchInteractions>().saveSearchKeyword(SearchKeyword("كلمة$it", emptyList(), KeywordType.RECENT_KEYWORD, false, 0, Date(it * 1000L))) }
        }
        type("الحموي")
        waitUntil { results().size >= 3 }
        activity.findViewById<EditText>(R.id.et_search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { "كلمة1" !in keywords(KeywordType.RECENT_KEYWORD) }
        activity.onBackPressed()
        val chips = { activity.findViewById<ChipGroup>(R.id.chipGroup_recentWords).let { g -> (0 until g.childCount).map { (g.getChildAt(it) as TextView).text.toString() } } }
        waitUntil { chips().size == 10 }
        assertEquals((2..10).map { "كلمة$it" }.toSet() + "الحموي", chips().toSet())
    }

    // an author chosen in the filter panel (its rows call FilterViewModel.selectItem) narrows the results to that author's books
    @Test
    fun anAuthorChosenInTheFilterNarrowsTheResults() {
        val main = activity.supportFragmentManager.findFragmentByTag(SearchMainFragment.TAG) as SearchMainFragment
        main.filterViewModel.selectItem(FilterItem("أحمد بن سالم الحموي", 1, FilterScope.AUTHORS))
        type("في") // without the filter: مقدمة في تاريخ المدن, رسائل في الفلك, حكايات الوراقين
        waitUntil { results().size >= 3 }
        assertEquals(setOf("مقدمة في تاريخ المدن", "رسائل في الفلك"), results().subList(1, 3).toSet())
        assertTrue("حكايات الوراقين" !in results())
    }

    // a search after the box was cleared once opens its results with the search key
    @Test
    fun aSearchAfterClearingTheBoxOpensItsResults() {
        type("الحموي")
        waitUntil { results().size >= 3 }
        type("")
        type("الكندية")
        waitUntil { "ليلى الكندية" in results() }
        activity.findViewById<EditText>(R.id.et_search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { activity.findViewById<RecyclerView>(R.id.rv_results)?.isShown == true }
    }

    // an author ticked in the filter panel shows in the authors label once the panel closes
    @Test
    fun anAuthorTickedInTheFilterPanelShowsInItsLabel() {
        val main = activity.supportFragmentManager.findFragmentByTag(SearchMainFragment.TAG) as SearchMainFragment
        activity.findViewById<TextView>(R.id.tv_selectedAuthors).performClick()
        waitUntil { main.filterViewModel.loading.value == false && main.filterViewModel.itemCount > 1 }
        main.filterViewModel.selectItem(FilterItem("أحمد بن سالم الحموي", 1, FilterScope.AUTHORS)) // as its row's check does
        activity.onBackPressed()
        val oneAuthor = activity.resources.getQuantityString(R.plurals.selected_authors_count, 1, 1)
        waitUntil { activity.findViewById<TextView>(R.id.tv_selectedAuthors).text.toString() == oneAuthor }
    }

    @Test
    fun noMatchShowsTheEmptyRow() {
        type("لاشيءيطابق")
        waitUntil { results() == listOf(activity.getString(R.string.no_items_found)) }
    }

    // the results keep their books after a sort change reloads them, and when a further page brings no books
    @Test
    fun theResultsKeepTheirBooksAfterASortChangeAndAnEmptyFurtherPage() {
        type("في")
        waitUntil { results().size >= 3 }
        activity.findViewById<EditText>(R.id.et_search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { activity.findViewById<RecyclerView>(R.id.rv_results)?.isShown == true }
        val fragment = activity.supportFragmentManager.findFragmentByTag("SearchResultsFragment") as SearchResultsFragment
        val books = { (activity.findViewById<RecyclerView>(R.id.rv_results).adapter as? BooksAdapter)?.bookItem?.items.orEmpty() }
        waitUntil { books().size == 3 }

        fragment.searchViewModel.sortOption.value = SortField.TITLE // as the sort sheet does
        waitUntil { fragment.resultsViewModel.loadingState.value == false }
        // the title a download's message shows comes from the reloaded page
        assertEquals(books().map { it.book.title.toString() }, books().map { fragment.resultsViewModel.getNameById(it.book.id) })

        fragment.resultsViewModel.loadMoreBooks(2) // as scrolling to the end does; the stand-in has no second page
        waitUntil { fragment.resultsViewModel.loadingState.value == false }
        assertEquals(3, books().size)
    }
}
