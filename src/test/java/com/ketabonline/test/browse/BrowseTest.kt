package com.ketabonline.test.browse

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.author.AuthorSortField
import app.authors.ui.AuthorsViewModel
import app.categories.CategoriesViewModel
import app.core.android.base.di.appModules
import app.data.Result
import app.language.usecase.GetLanguageUseCase
import app.books.AuthorBooks
import app.books.CategoryBooks
import app.books.list.BooksViewModel
import app.library.list.LibraryItem
import app.reader.model.category.CategoryOrder
import app.ui.util.ContextHolder
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel.SectionType
import com.ketabonline.stubs.LibraryServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import kotlinx.coroutines.runBlocking
import org.junit.Before
import com.ketabonline.test.data.AppGraphTest
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Browsing (J13-J16) through the view models the home tabs use, made by the app's Koin graph and
 * talking to the server stand-in.
 */
class BrowseTest : AppGraphTest() {
    /** Runs the main looper until [done] holds (replies arrive on OkHttp's threads). */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun bookstoreShowsEachSectionFromTheServer() {
        ContextHolder.appContext = ApplicationProvider.getApplicationContext<Application>()
        val viewModel = get<BookstoreViewModel>()
        val sections = HashMap<Int, LibraryItem?>()
        viewModel.libraryItem.observeForever { (position, item) -> sections[position] = item }
        viewModel.loadBookstore()
        waitFor("bookstore sections") { viewModel.connectionState.value != null }

        assertEquals(2, viewModel.connectionState.value)
        for (section in SectionType.values()) assertNotNull(section.name, sections[section.ordinal])
    }

    @Test
    fun booksOfAnAuthorAndOfACategoryComeFromTheServer() {
        val viewModel = get<BooksViewModel>()
        viewModel.loadBooks2(type = AuthorBooks(1, false))
        waitFor("author's books") { viewModel.booksState.value != null }
        assertEquals(listOf(1L, 3L), viewModel.booksState.value!!.items.map { it.book.id }.sorted())

        val byCategory = get<BooksViewModel>()
        byCategory.loadBooks2(type = CategoryBooks(5, false))
        waitFor("category's books") { byCategory.booksState.value != null }
        // only the books in the app's language (Arabic): book 6 of this category is in English
        assertEquals(listOf(3L), byCategory.booksState.value!!.items.map { it.book.id }.sorted())
    }

    @Test
    fun authorsTabListsTheServersAuthorsByName() {
        val viewModel = get<AuthorsViewModel>()
        viewModel.loadAuthors(false, AuthorSortField.NAME)
        waitFor("authors") { viewModel.authorsLiveData.value != null && viewModel.loadingState.value == false }

        val names = viewModel.authorsLiveData.value!!.map { it.name.toString() }
        assertEquals(setOf("أحمد بن سالم الحموي", "ليلى الكندية", "يوسف العطار", "ماري هوليس", "توماس ريد"), names.toSet())
        // the filter searches the full list kept beside the one on screen
        assertEquals(names, viewModel.allAuthors.map { it.name.toString() })
    }

    @Test
    fun categoriesTabListsTheServersCategories() {
        val viewModel = get<CategoriesViewModel>()
        // the tab reads the categories the start-up cache sync stored from the server
        val language = get<GetLanguageUseCase>().getLanguage()
        val synced = runBlocking { viewModel.useCases.syncCategories.categoryRepository.dataSource.syncCategories(0L, language) }
        assertTrue(synced.toString(), synced is Result.Success)
        viewModel.getCategories(false, CategoryOrder.ORDER)
        waitFor("categories") { viewModel.categories.value != null && viewModel.isLoading.value == false }

        val categories = viewModel.categories.value!!.data
        assertEquals(listOf(1, 2, 3, 4, 5), categories.map { it.id }.sorted())
    }

    // the start-up sync's most viewed list is not cut to the featured books: the shelf ranks them all by views
    @Test
    fun theMostViewedShelfRanksTheSyncedBooksByViews() {
        ContextHolder.appContext = ApplicationProvider.getApplicationContext<Application>()
        runBlocking { get<app.data.BookRepository2>().syncTopViewsBooks(0L, "ar") }
        val viewModel = get<BookstoreViewModel>()
        val sections = HashMap<Int, LibraryItem?>()
        viewModel.libraryItem.observeForever { (position, item) -> sections[position] = item }
        viewModel.loadBookstore()
        waitFor("the most viewed shelf") { sections[SectionType.TOP_VIEWED.ordinal] != null }
        assertEquals(listOf(3L, 4L, 1L, 2L), (sections[SectionType.TOP_VIEWED.ordinal] as app.library.list.HorizontalBooksItem).books.map { it.id })
    }
}
