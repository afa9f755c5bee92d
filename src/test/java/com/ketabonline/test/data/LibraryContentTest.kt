/*
 * Checks what the library screen receives from getUserBooks for one language. Four books are
 * stored, two in Arabic and two in English with mixed download statuses, and two reading sessions
 * are recorded, one on an Arabic book and one on an English book. Then getUserBooks(10, "ar") is
 * read back. The assertions fix which rows count as downloads and how the day, week and month
 * figures are worked out from the stored session time.
 */
package com.ketabonline.test.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.core.android.base.di.appModules
import app.data.BookRepository2
import app.data.Result
import app.reader.model.Book
import app.reader.model.BookSession
import app.reader.model.HtmlContainer
import com.ketabonline.stubs.LibraryServer
import kotlinx.coroutines.runBlocking
import my.gardatra.grandlibrary.data.room.GrandDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/**
 * The library screen's content (getUserBooks of the Room book source): the downloaded books of the
 * chosen language and the reading statistics from the stored reading sessions.
 */
class LibraryContentTest : AppGraphTest() {
    /**
     * Builds a Book with only id, language, download status and title set, so rows differ in
     * nothing else the query could filter on.
     */
    private fun book(id: Long, language: String, status: String) = Book(id = id, description = null, info = null,
        downloadStatus = status, language = language, title = HtmlContainer("كتاب $id"), publicationDate = null,
        colors = emptyList(), creationDate = null, updatedDate = null, bookMeta = emptyList(), views = 0,
        readersChoice = 0, files = null)

    @Test
    fun libraryShowsDownloadedBooksAndReadingTimeOfItsLanguage() = runBlocking {
        val source = GlobalContext.get().get<BookRepository2>().roomBookDataSource
        // Books 1 and 4 are Arabic, with READY and LOCAL_DELETE, and books 2 and 3 are English,
        // with DOWNLOAD_REQUIRED and READY. Book 3 is a ready book in the other language, so it
        // tests the language filter.
        source.insertOrUpdateAll(listOf(book(1, "ar", "READY"), book(2, "en", "DOWNLOAD_REQUIRED"), book(3, "en", "READY"), book(4, "ar", "LOCAL_DELETE")))
        source.addBookSession(BookSession(1, Date(), 70_000))
        // This session belongs to English book 2, so the Arabic figures below must leave its 5,000
        // out.
        source.addBookSession(BookSession(2, Date(), 5_000))

        // The cast throws ClassCastException if the source returns a failure, which fails the test
        // at this line.
        val content = (source.getUserBooks(10, "ar") as Result.Success).content

        // Both Arabic books are expected, including the LOCAL_DELETE one. Sorting makes the check
        // independent of the query's row order.
        assertEquals(listOf(1L, 4L), content.downloads!!.map { it.id }.sorted())
        assertEquals(70_000L, content.readingStats.readingToday)
        // 70,000 spread over seven days gives 10,000.
        assertEquals(10_000L, content.readingStats.weekAverage)
        // 70,000 over thirty days is 2,333.33, and the expected value is the truncated 2,333.
        assertEquals(2_333L, content.readingStats.monthAverage)
    }
}
