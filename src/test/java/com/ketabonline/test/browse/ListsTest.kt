/*
 * Drives the book, author and category list fragments as a user does: by taps, sort and filter
 * sheets, and searches, over the Koin graph and LibraryServer of AppGraphTest. show() builds an
 * AppTheme activity and commits the fragment into it. rows() lays a RecyclerView out at a fixed
 * size and flattens each child row into one string, which is what the assertions match against.
 * Setup binds the download service to a bare Binder and starts WorkManager on a single-thread
 * executor, because the book lists bind that service and watch their downloads' work. Category
 * tests sync the categories into the store before showing a fragment.
 */
package com.ketabonline.test.browse

import com.ketabonline.test.details.DetailsTestSupport.waitFor
import android.app.Application
import android.content.ComponentName
import android.os.Binder
import android.os.Looper
import my.gardatra.grandlibrary.app.network.download.BookDownloadService
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.authors.ui.AuthorsAdapter
import app.authors.ui.AuthorsFragment
import app.authors.ui.FilterAuthorsLambda
import app.books.AuthorBooks
import app.books.list.BooksFragment
import app.books.filter.SortBottomSheet
import app.books.filter.BookFilterSheet
import app.search.filter.SearchFilterFragment
import app.categories.CategoriesFragment
import app.categories.CategorySearchHandler
import app.categories.CategoriesViewModel
import app.language.usecase.GetLanguageUseCase
import androidx.work.WorkManager
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import app.reader.model.category.CategoryOrder
import app.ui.util.ContextHolder
import com.ketabonline.R
import com.ketabonline.test.data.AppGraphTest
import my.gardatra.grandlibrary.ui.home.authors.TopAuthorsActivity
import my.gardatra.grandlibrary.ui.home.categories.TopCategoriesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The list screens as a user drives them: a book list, its sort sheet, the authors and
 * categories lists, over the server stand-in.
 */
class ListsTest : AppGraphTest() {
    /**
     * show() sets this field. Tests that open sheets look them up in this activity's fragment
     * manager, so they must call show() first.
     */
    private lateinit var activity: AppCompatActivity

    @Before
    fun context() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        ContextHolder.appContext = context
        // the lists bind the download service; it does not run here
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, BookDownloadService::class.java), Binder())
        // the book lists watch their downloads' work
        com.ketabonline.test.details.DetailsTestSupport.startWorkManager(context, Executors.newSingleThreadExecutor())
    }

    private fun show(fragment: Fragment): View {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the unstarted activity, before setup() runs onCreate and the views
        // inflate.
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
        // commitNow runs the transaction at once, so requireView() on the next line has a view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    /** The texts of the rows the list lays out, row by row. */
    private fun rows(list: RecyclerView): List<String> {
        // The list is laid out at 1080 by 6000 with EXACTLY specs, tall enough for every row of
        // these short lists. Rows past 6000 pixels would not be laid out and would not appear.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        // Unlike the helper in ContinueReadingTest, this one ignores visibility, so hidden
        // TextViews add their text too.
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Each row's texts are joined with spaces into one string. For example, an author row
        // reads as the name followed by a book count, and a header row reads as its range alone.
        return (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" ") }
    }

    @Test
    fun choosingASortInTheSheetShowsTheServersOrder() {
        val fragment = BooksFragment.newInstance("أحمد بن سالم الحموي", AuthorBooks(1, false), false)
        val list = show(fragment).findViewById<RecyclerView>(R.id.rv_books)
        // by title, descending: book 1 before book 3
        waitFor("the author's books") { rows(list).size >= 2 }
        assertTrue(rows(list).toString(), "مقدمة في تاريخ المدن" in rows(list)[0])

        fragment.requireView().findViewById<View>(R.id.tv_sort).performClick()
        // Idling the main looper lets the sheet's show transaction run. single() fails if no sheet
        // or several sheets were added.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SortBottomSheet>().single()
        // This choice sorts by creation date, newest first.
        sheet.requireView().findViewById<View>(R.id.createdAtCheck).performClick()
        // newest first: book 3 (February 2024) before book 1 (January 2024)
        waitFor("the books by date") { rows(list).size >= 2 && "رسائل في الفلك" in rows(list)[0] }
        assertTrue(rows(list).toString(), "مقدمة في تاريخ المدن" in rows(list)[1])
    }

    @Test
    fun theFilterSheetOpensTheFullListOfCategories() {
        // the list reads the categories the start-up sync stores from the server
        val viewModel = get<CategoriesViewModel>()
        // The sync is reached through the view model's use case chain and fills the local
        // categories before the sheet reads them.
        runBlocking { viewModel.useCases.syncCategories.categoryRepository.dataSource.syncCategories(0L, get<GetLanguageUseCase>().getLanguage()) }
        show(BooksFragment.newInstance("أحمد بن سالم الحموي", AuthorBooks(1, false), false)).findViewById<View>(R.id.tv_filter).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<BookFilterSheet>().single()
        sheet.requireView().findViewById<View>(R.id.categoriesText).performClick()
        // A second idle lets the full category list's transaction run before the lookup.
        shadowOf(Looper.getMainLooper()).idle()

        val full = activity.supportFragmentManager.fragments.filterIsInstance<SearchFilterFragment>().single()
        val list = full.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The categories load asynchronously, so the test waits for one known category row.
        waitFor("the categories") { rows(list).any { "أدب" in it } }
        // The header check box of the full list carries the all-categories label.
        assertEquals(activity.getString(R.string.all_categories), full.requireView().findViewById<TextView>(R.id.checkBox).text.toString())
    }

    @Test
    fun anAuthorWithNoBooksInTheLanguageShowsTheEmptyRow() {
        // author 5's books are in English only
        val view = show(BooksFragment.newInstance("توماس ريد", AuthorBooks(5, false), false))
        val list = view.findViewById<RecyclerView>(R.id.rv_books)
        val empty = activity.getString(R.string.no_items_found)
        // The whole list must equal a single row holding the no-items text. The empty state is
        // therefore a list row, not an adapter with no items.
        waitFor("the empty row") { rows(list) == listOf(empty) }
    }

    @Test
    fun topAuthorsShowTheAuthorsAndTheSearchFiltersThemByName() {
        val top = Robolectric.buildActivity(TopAuthorsActivity::class.java).setup().get()
        // TopAuthorsActivity adds the AuthorsFragment itself, so the test looks it up instead of
        // calling show().
        val fragment = top.supportFragmentManager.fragments.filterIsInstance<AuthorsFragment>().single()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_authors)
        waitFor("authors") { rows(list).any { "ليلى الكندية" in it } }
        assertTrue(rows(list).toString(), rows(list).any { "يوسف العطار" in it })

        // Invokes the filter directly with a name prefix, without typing into a search box.
        FilterAuthorsLambda(fragment).invoke("ليلى")
        // The test waits for the other author to leave the list. Then it checks that the matching
        // author is still there.
        waitFor("the filtered authors") { rows(list).none { "يوسف العطار" in it } }
        assertTrue(rows(list).toString(), rows(list).any { "ليلى الكندية" in it })
    }

    // turning the screen recreates the activity: the restored list stays the only one
    @Test
    fun theTopListsShowOneListAfterTheScreenTurns() {
        // recreate() destroys the activity and rebuilds it from its saved state, which already
        // holds the restored fragment. A count of exactly one shows that no second copy was added.
        val authors = Robolectric.buildActivity(TopAuthorsActivity::class.java).setup().recreate().get()
        assertEquals(1, authors.supportFragmentManager.fragments.filterIsInstance<AuthorsFragment>().size)
        val categories = Robolectric.buildActivity(TopCategoriesActivity::class.java).setup().recreate().get()
        assertEquals(1, categories.supportFragmentManager.fragments.filterIsInstance<CategoriesFragment>().size)
    }

    @Test
    fun theCategoriesSearchShowsTheMatchingCategories() {
        // the list reads the categories the start-up sync stores from the server
        val viewModel = get<CategoriesViewModel>()
        runBlocking { viewModel.useCases.syncCategories.categoryRepository.dataSource.syncCategories(0L, get<GetLanguageUseCase>().getLanguage()) }
        val fragment = CategoriesFragment.newInstance(0, false, CategoryOrder.ORDER)
        val list = show(fragment).findViewById<RecyclerView>(R.id.rv_categories)
        waitFor("categories") { rows(list).size >= 2 }
        // This snapshot lets the wait below detect when the search result replaces the full list.
        val all = rows(list)

        assertTrue(all.toString(), all.any { "أدب" in it })

        CategorySearchHandler(fragment).invoke("تاريخ")
        waitFor("the search result") { rows(list) != all }
        // isNotEmpty is needed because all() is true on an empty list.
        assertTrue(rows(list).toString(), rows(list).isNotEmpty() && rows(list).all { "تاريخ" in it })
    }

    // sorting the authors by death date groups them under one header a century, each author once
    @Test
    fun authorsSortedByDeathDateShowUnderTheirCenturies() {
        val fragment = AuthorsFragment.newInstance(0, false, null)
        val list = show(fragment).findViewById<RecyclerView>(R.id.rv_authors)
        waitFor("authors") { rows(list).any { "ليلى الكندية" in it } }
        // The sort is switched by setting the view model's LiveData directly.
        fragment.viewModel.sortModeLiveData.value = app.author.AuthorSortField.DIED_AT // as the sort sheet's button does
        // The header rows are the ones that contain this marker.
        waitFor("the century headers") { rows(list).any { "هـ" in it } }
        // The regex strips the trailing count from author rows, so only the order is asserted.
        // Each header is a 100-year range in ascending order, followed by its authors. For
        // example, "1200 - 1299 هـ" is followed by one author.
        assertEquals(listOf("1200 - 1299 هـ", "ليلى الكندية", "1300 - 1399 هـ", "أحمد بن سالم الحموي", "1500 - 1599 هـ", "يوسف العطار",
            "1800 - 1899 هـ", "ماري هوليس", "توماس ريد"), rows(list).map { it.replace(Regex(" \\d+ كتاب$"), "") })
        // filtered by name, only the found author's century is left
        FilterAuthorsLambda(fragment).invoke("يوسف")
        // Two rows are left: one century header and the one author under it.
        waitFor("the filtered authors") { rows(list).size == 2 }
        assertEquals("1500 - 1599 هـ", rows(list)[0])
        assertTrue(rows(list).toString(), "يوسف العطار" in rows(list)[1])
    }

    @Test
    fun authorsOpenedSortedByDeathDateShowUnderTheirCenturies() {
        // The sort field is passed at creation, so the first row is already a century header.
        val list = show(AuthorsFragment.newInstance(0, false, app.author.AuthorSortField.DIED_AT)).findViewById<RecyclerView>(R.id.rv_authors)
        waitFor("the century headers") { rows(list).any { "هـ" in it } }
        assertEquals("1200 - 1299 هـ", rows(list)[0])
    }

    // the letter index of the authors by name follows the list shown, also once the search narrows it
    @Test
    fun theAuthorsLetterIndexFollowsTheListShown() {
        val fragment = AuthorsFragment.newInstance(0, false, null)
        val list = show(fragment).findViewById<RecyclerView>(R.id.rv_authors)
        waitFor("authors") { rows(list).any { "ليلى الكندية" in it } }
        val adapter = list.adapter as AuthorsAdapter
        // For each row, the section that getSectionForPosition gives must name the row's first
        // character. The row itself is the failure message.
        rows(list).forEachIndexed { i, row -> assertEquals(row, row.take(1), adapter.sections[adapter.getSectionForPosition(i)]) }

        FilterAuthorsLambda(fragment).invoke("يوسف")
        waitFor("the filtered authors") { rows(list).size == 1 }
        // After the filter, the section letters shrink to the one initial left in the list.
        assertEquals(listOf("ي"), adapter.sections.toList())
    }

    // an author chosen in the filter sheet narrows the user's favourites when a title is typed
    @Test
    fun anAuthorFilterNarrowsTheFavouritesSearchedByTitle() {
        val source = get<app.data.BookRepository2>().roomBookDataSource
        // Stores books 7 and 8 as favourites, with author 1 on book 7 and author 2 on book 8.
        runBlocking {
            source.insertOrUpdateAll(listOf(7L, 8L).map { app.reader.model.Book(id = it, description = null, info = null,
                downloadStatus = "READY", language = "ar", title = app.reader.model.HtmlContainer("كتاب $it"), publicationDate = null, colors = emptyList(),
                creationDate = null, updatedDate = null, bookMeta = emptyList(), views = 0, readersChoice = 0, files = null) })
            listOf(7L to 1, 8L to 2).forEach { (book, author) ->
                source.setBookFavorite(book, true)
                source.addAuthors(book, listOf(app.author.Author(author, null, app.reader.model.HtmlContainer("مؤلف $author"), null, null, null,
                    null, null, null, null, false, null, null, null, null, true, "ar")))
            }
        }
        val fragment = BooksFragment.newInstance("المفضلة", app.books.Favourite, true)
        val list = show(fragment).findViewById<RecyclerView>(R.id.rv_books)
        waitFor("the favourites") { rows(list).size == 2 }

        // The author filter is added before the text is typed, so the search that the typing
        // starts sees it.
        fragment.viewModel.activeFilterList.add(app.search.filter.FilterItem("مؤلف 1", 1, app.reader.model.FilterScope.AUTHORS))
        fragment.requireView().findViewById<android.widget.EditText>(R.id.et_search).setText("كتاب")
        // Both titles contain the typed word, so one row left shows the author filter narrowed the
        // result.
        waitFor("the author's book only") { rows(list).size == 1 }
        assertTrue(rows(list).toString(), "كتاب 7" in rows(list)[0])
    }

    // a sorted list whose title holds "-" is restored from its key, as the book list's arguments do
    @Test
    fun aSortedListWithAHyphenInItsTitleComesBackFromItsKey() {
        val sorted = app.books.SortedBooks("Sci-Fi", app.books.SortField.VIEWS, app.books.SortDirection.DESC, false)
        // The key is parsed back and must equal the original. This shows the hyphen in the title
        // is not taken as a separator.
        assertEquals(sorted, app.books.BooksListType.parse(sorted.key))
    }

    // the user starts a download while the device may not download: the list that holds the book tells it is queued
    @Test
    fun aDownloadQueuedWhileItCannotRunIsToldOnItsBooksList() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val service = Robolectric.buildService(BookDownloadService::class.java).create().get()
        // A real service is created and its own binder is registered, so the fragment talks to
        // this instance and not to the bare Binder from setup.
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, BookDownloadService::class.java),
            service.onBind(android.content.Intent(context, BookDownloadService::class.java)))
        // the messages as they are set (the list's own observer clears each one at once)
        val shown = mutableListOf<Int>()
        val fragment = BooksFragment.newInstance("أحمد بن سالم الحموي", AuthorBooks(1, false), false)
        // The observer is added at ON_CREATE, before show() returns and the list loads. Non-null
        // values are recorded as they are set, before the fragment's own observer clears them.
        fragment.lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _, event ->
            if (event == androidx.lifecycle.Lifecycle.Event.ON_CREATE) fragment.viewModel.messages.observeForever { it?.let(shown::add) }
        })
        val list = show(fragment).findViewById<RecyclerView>(R.id.rv_books)
        waitFor("the author's books") { rows(list).size >= 2 }
        // Downloads cannot run in this environment, so the download started below is expected to
        // be queued.
        assertEquals(false, service.canDownload())

        service.startDownload(1, "مقدمة في تاريخ المدن", "http://127.0.0.1:9/books/1.zip")
        waitFor("the queued notice") { R.string.info_download_queued in shown }
        // Unbind and destroy end the service, which buildService created outside any binding
        // lifecycle.
        service.onUnbind(null)
        service.onDestroy()
    }
}
