/*
 * Exercises the Room book data source taken from BookRepository2 in the app's Koin graph. The
 * first test stores a book, its part, two pages, a note and a highlight, bookmarks a page, and
 * reads each back. It then clears the bookmark and asks BookCheckInteractions for the stored
 * status. The second test checks how lookups of ids that were never stored come back. The third
 * checks that only flagged books and pages appear in the favourites and bookmarks lists.
 */
package com.ketabonline.test.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.core.android.base.di.appModules
import app.data.BookRepository2
import app.data.Result
import app.interactions.BookCheckInteractions
import app.interactions.BooksInteractions
import app.reader.model.Book
import app.reader.model.Highlight
import app.reader.model.HtmlContainer
import app.reader.model.Note
import app.reader.model.Page
import app.reader.model.Part
import com.ketabonline.stubs.LibraryServer
import kotlinx.coroutines.runBlocking
import my.gardatra.grandlibrary.data.room.GrandDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * The book data source through the app's Koin graph: BookRepository2's RoomBookDataSource stores a
 * book with its part, pages, a note, a highlight and a bookmark in the database GrandDatabase_Impl
 * creates, and reads each back; the book screens' BooksInteractions resolves over the same graph.
 */
class RoomBookDataSourceTest : AppGraphTest() {
    /**
     * Unwraps a Result.Success. A failure throws ClassCastException, so any failing call ends the
     * test where it is made.
     */
    private fun <T> Result<T>.value(): T = (this as Result.Success<T>).content

    @Test
    fun storesAndReadsBackABookWithPartsPagesNotesHighlightsAndBookmarks() = runBlocking {
        val source = get<BookRepository2>().roomBookDataSource
        val book = Book(id = 7, description = "وصف", info = null, downloadStatus = "READY",
            title = HtmlContainer("كتاب الاختبار"), publicationDate = null, colors = listOf("#336699"),
            creationDate = null, updatedDate = null, bookMeta = emptyList(), views = 0, readersChoice = 0, files = null)
        val part = Part(id = 1, title = "الجزء الأول", pdfUrl = null)
        // Two pages, ids 101 and 102 with numbers 1 and 2, both in part 1 of book 7. Their ids are
        // used by the bookmark, note and highlight calls below.
        val pages = (1..2).map {
            Page(id = 100L + it, pageId = it.toLong(), bookId = 7, number = it, bookmarked = false,
                content = HtmlContainer("<p>صفحة $it</p>"), seal = "", part = part)
        }

        // insertOrUpdateAll returns the ids of the stored books, here just 7.
        assertEquals(listOf(7L), source.insertOrUpdateAll(listOf(book)).value())
        // saveAllParts returns the book id the parts were saved under.
        assertEquals(7L, source.saveAllParts(7, listOf(part)).value())
        (source as app.data.datasource.RoomBookDataSource).saveCachedBookRecord(pages).value()
        // Only page 101 is bookmarked, so the bookmarked-pages list below must leave out 102.
        source.setPageBookmarked(101, true)
        // The note sits on page 101, and its id is given by the database on insert.
        val note = source.addNote(Note(bookId = 7, pageId = 101, creationDate = Date(), updateDate = Date(),
            start = 0, end = 4, content = "ملاحظة", selectedText = "صفحة")).value()
        // The highlight is on page 102, separate from the note's page, so a read by book has to
        // collect rows from both pages.
        val highlight = source.addHighlight(Highlight(bookId = 7, pageId = 102, selectedText = "صفحة",
            start = 3, end = 7, color = 0xFFFF00)).value()

        // getBookById returns a nullable Book rather than a Result.
        assertEquals("كتاب الاختبار", source.getBookById(7)!!.title.htmlString)
        val page = source.getPageById(101).value()
        // The page read back carries its part, so the read joins the part row saved above.
        assertEquals("الجزء الأول", page.part.title)
        assertEquals("<p>صفحة 1</p>", page.content.htmlString)
        assertTrue(source.isPageBookmarked(101)!!.bookmarked)
        assertEquals(listOf(101L), source.getBookmarkedPages(7).map { it.id })
        assertEquals(listOf("ملاحظة"), source.getBookNotes(7).map { it.content })
        assertTrue(note.id > 0)
        // Equality means the note read back matches the one addNote returned, id included.
        assertEquals(note, source.getNote(note.id).value())
        assertEquals(listOf(highlight), source.getBookHighlights(7))

        // Clearing the bookmark must write false, not just skip the update.
        source.setPageBookmarked(101, false)
        assertEquals(false, source.isPageBookmarked(101)!!.bookmarked)
        // The book screens' bundle resolves over the same graph, and the downloaded-books check
        // reads the stored book's status through it.
        get<BooksInteractions>()
        // Asks for books 7 and 8. Only 7 is stored, so exactly one status is expected, and
        // single() fails on none or on more than one.
        val status = get<BookCheckInteractions>().getBooksInfo(listOf(7L, 8L)).value().single()
        assertEquals(7L, status.bookId)
        // The stored string "READY" comes back as the DownloadState.READY enum value.
        assertEquals(app.reader.model.DownloadState.READY, status.downloadStatus)
    }

    @Test
    fun missingRowsComeBackAsFailureOrNull() = runBlocking {
        val source = get<BookRepository2>().roomBookDataSource
        // Missing pages and notes come back as Result.Failure, while the book and bookmark lookups
        // below return null instead.
        assertTrue(source.getPageById(404) is Result.Failure)
        assertTrue(source.getNote(404) is Result.Failure)
        assertEquals(null, source.getBookById(404))
        assertEquals(null, source.isPageBookmarked(404))
        // Bookmarking a page that is not stored changes nothing.
        source.setPageBookmarked(404, true)
        // 404 is passed here as a book id, and a book with no stored pages gives an empty list.
        assertEquals(emptyList<Page>(), source.getBookmarkedPages(404))
    }

    @Test
    fun onlyFavouriteBooksAndBookmarkedPagesAreListedAsSuch() = runBlocking {
        val source = get<BookRepository2>().roomBookDataSource
        val part = Part(id = 1, title = "الجزء الأول", pdfUrl = null)
        source.insertOrUpdateAll((7L..8L).map { Book(id = it, description = null, info = null, downloadStatus = "READY",
            title = HtmlContainer("كتاب $it"), publicationDate = null, colors = emptyList(), creationDate = null,
            updatedDate = null, bookMeta = emptyList(), views = 0, readersChoice = 0, files = null) })
        // Parts and pages exist only for book 7. Book 8 is a bare book row.
        source.saveAllParts(7, listOf(part))
        (source as app.data.datasource.RoomBookDataSource).saveCachedBookRecord((1..2).map {
            Page(id = 100L + it, pageId = it.toLong(), bookId = 7, number = it, bookmarked = false,
                content = HtmlContainer("<p>صفحة $it</p>"), seal = "", part = part)
        }).value()
        // Only book 8 is marked favourite and only page 102 bookmarked. The lists below must
        // therefore exclude book 7 and page 101, which are stored but unflagged.
        source.setBookFavorite(8, true)
        source.setPageBookmarked(102, true)

        assertEquals(listOf(8L), source.getAllLocalFavoriteBooks().value().map { it.id })
        assertEquals(listOf(102L), source.getAllLocalBookmarkedPages().value().map { it.id })
    }
}
