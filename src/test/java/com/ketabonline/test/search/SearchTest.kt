package com.ketabonline.test.search

import app.data.Result
import app.interactions.SearchInteractions
import app.reader.model.KeywordType
import app.search2.SaveSearchKeywordCoroutine
import app.search2.SearchViewModel
import com.ketabonline.test.data.AppGraphTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

// Search, the save rule: the results' save stores the keyword with its book count, and
// saving the same search again is refused as already saved.
class SearchTest : AppGraphTest() {

    private val vm: SearchViewModel by lazy { GlobalContext.get().get { parametersOf(false) } }

    @Test
    fun savingTheResultsStoresTheKeywordWithItsCountOnce() {
        vm.search("الحموي", emptyList())
        waitUntil { vm.isLoading.value == false }
        save()
        assertEquals(Result.Success(KeywordType.USER_KEYWORD), vm.searchResults.value)
        val saved = runBlocking { get<SearchInteractions>().getAllSearchKeyword(KeywordType.USER_KEYWORD, false) }
        assertEquals(listOf("الحموي" to 2), saved.map { it.text to it.booksCount })
        // saving the same search again is refused as already saved
        save()
        assertTrue((vm.searchResults.value as Result.Failure).exception is android.database.sqlite.SQLiteConstraintException)
    }

    // the search's second page of stored books holds the books after the first page
    @Test
    fun theSecondPageOfTheStoredBooksFollowsTheFirst() = runBlocking {
        val books = get<app.data.BookRepository2>()
        books.roomBookDataSource.insertOrUpdateAll(listOf(7L, 8L).map { app.reader.model.Book(id = it, description = null, info = null,
            downloadStatus = "READY", language = "ar", title = app.reader.model.HtmlContainer("كتاب $it"), publicationDate = null,
            colors = emptyList(), creationDate = null, updatedDate = null, bookMeta = emptyList(), views = 0, readersChoice = 0, files = null, isActive = true) })
        fun page(n: Int) = (runBlocking { books.queryBooks(sortField = app.books.SortField.TITLE, sortDirection = app.books.SortDirection.ASC,
            page = n, isLocal = true, searchText = "ar", pageSize = 1, includeHidden = true, isRead = false) } as Result.Success).content.data.map { it.id }
        assertEquals(setOf(7L, 8L), (page(1) + page(2)).toSet())
    }

    private fun save() {
        vm.searchResults.value = null
        runBlocking { SaveSearchKeywordCoroutine(vm, false).run() }
    }
}

/** Runs the main looper (its clock too) until [check] holds; the search package's tests share it. */
internal fun waitUntil(check: () -> Boolean) {
    repeat(200) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        if (runCatching(check).getOrDefault(false)) return
        Thread.sleep(20)
    }
    assertTrue("condition not reached", check())
}
