/*
 * Calls RoomBookDataSource from the Koin graph directly and checks that each write lands where the
 * matching read finds it. The calls cover page storage and deletion, search keywords, highlight
 * and note ids, read counts and bookmarks. Results come wrapped in Result, and value() casts to
 * Success, so a Failure ends the test with a ClassCastException. The last two tests seed
 * LibraryServer's store with a token for a user. Then they check that bookmarks arrive in the
 * stored pages and that a queued highlight reaches the server through GetAllHighlightsOperation.
 */
package com.ketabonline.test.data

import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.bookstore.library.GetAllHighlightsOperation
import app.data.BookRepository2
import app.data.Result
import app.data.datasource.RoomBookDataSource
import app.interactions.OperationInteractions
import app.reader.model.Book
import app.reader.model.Highlight
import app.reader.model.HtmlContainer
import app.reader.model.Note
import app.reader.model.NoteOperation
import app.reader.model.Operation
import app.reader.model.Page
import app.reader.model.Part
import app.ui.util.ContextHolder
import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

/**
 * The Room book source's writes that reached the wrong table or none: each call
 * does what its name says on the schema GrandDatabase_Impl creates.
 */
class DataFaultsTest : AppGraphTest() {
    /**
     * A Result.Failure makes this cast throw, which fails the test at the call.
     */
    private fun <T> Result<T>.value(): T = (this as Result.Success<T>).content
    /**
     * The getter looks the repository up on each access and casts to the concrete class, which
     * exposes the methods the tests call.
     */
    private val source get() = get<BookRepository2>().roomBookDataSource as RoomBookDataSource
    private val part = Part(id = 1, title = "الجزء الأول", pdfUrl = null)

    private fun book(id: Long, language: String, status: String) = Book(id = id, description = null, info = null,
        downloadStatus = status, language = language, title = HtmlContainer("كتاب $id"), publicationDate = null,
        colors = emptyList(), creationDate = null, updatedDate = null, bookMeta = emptyList(), views = 0,
        readersChoice = 0, files = null)

    /**
     * The page id and number are both id minus 100. For example, page(101) has pageId 1 and number
     * 1, in book 7 by default.
     */
    private fun page(id: Long, bookId: Long = 7) = Page(id = id, pageId = id - 100, bookId = bookId, number = (id - 100).toInt(),
        bookmarked = false, content = HtmlContainer("<p>صفحة $id</p>"), seal = "", part = part)

    /**
     * Writes the book, then its part, then pages 101 and 102 that refer to both. saveAllPages must
     * return the book id.
     */
    private suspend fun storedBook(id: Long = 7) {
        source.insertOrUpdateAll(listOf(book(id, "ar", "READY")))
        source.saveAllParts(id, listOf(part))
        assertEquals(id, source.saveAllPages(id, listOf(page(101, id), page(102, id))).value())
    }

    @Test
    fun newPagesAreStoredAndTheBookContentIsDeleted() = runBlocking {
        storedBook()
        assertEquals("<p>صفحة 102</p>", source.getPageById(102).value().content.htmlString)

        // deleteBooksContent returns the ids it cleared. Afterwards a page lookup fails and the
        // book's status becomes DOWNLOAD_REQUIRED.
        assertEquals(listOf(7L), source.deleteBooksContent(listOf(7)).value())
        assertTrue(source.getPageById(101) is Result.Failure)
        assertEquals("DOWNLOAD_REQUIRED", source.getBookById(7)!!.downloadStatus)
    }

    @Test
    fun aKeywordSearchedInABookIsKeptOnce() = runBlocking {
        storedBook()
        // The padded keyword and the repeated one must yield two trimmed entries. They are sorted
        // because their order is not asserted.
        listOf("الصلاة", " الزكاة ", "الصلاة").forEach { source.saveBookSearchKeyword(7, it) }
        assertEquals(listOf("الزكاة", "الصلاة"), source.getRecentBookSearchKeywords(7).value().sorted())
    }

    @Test
    fun highlightAndNoteTakeTheirServerIdsAndAreRemoved() = runBlocking {
        storedBook()
        val highlight = source.addHighlight(Highlight(bookId = 7, pageId = 101, selectedText = "صفحة",
            start = 0, end = 4, color = 0xFFFF00)).value()
        val note = source.addNote(Note(bookId = 7, pageId = 101, creationDate = Date(), updateDate = Date(),
            start = 0, end = 4, content = "ملاحظة", selectedText = "صفحة")).value()

        // The distinct numbers 55, 3, 77 and 4 show that each update wrote its own field on its
        // own table.
        source.updateHighlightsUniversalId(highlight.id, 55).value()
        source.updateHighlightSimilarityIndex(highlight.id, 3).value()
        source.updateNoteUniversalId(note.id, 77).value()
        source.updateNoteSimilarityIndex(note.id, 4).value()
        source.markBookRead(7, 1)

        // single() also checks that exactly one highlight is stored for the book.
        val stored = source.getBookHighlights(7).single()
        assertEquals(55L to 3, stored.universalId to stored.similarityIndex)
        val storedNote = source.getNote(note.id).value()
        assertEquals(77L to 4, storedNote.universalId to storedNote.similarityIndex)
        assertEquals(1, source.getBookById(7)!!.reads)

        // removeHighlight returns the removed highlight, and the book has none left after it.
        assertEquals(highlight.id, source.removeHighlight(highlight.id).value().id)
        assertEquals(emptyList<Highlight>(), source.getBookHighlights(7))
    }

    @Test
    fun theUsersServerBookmarksMarkTheStoredPages() = runBlocking {
        // Uses a book the server knows, so the local pages and the server bookmark refer to the
        // same book.
        val bookId = server.store().books.keys.first()
        storedBook(bookId)
        val userId = server.store().userByEmail("demo@example.com").id
        // Mapping the token to the user lets the "Bearer faults-token" header authenticate as that
        // user.
        server.store().tokens["faults-token"] = userId
        server.store().bookmarks[1] = com.ketabonline.stubs.Store.Mark().also { it.id = 1; it.userId = userId; it.bookId = bookId; it.pageId = 102 }

        source.getUserBookmarks("Bearer faults-token", bookId).value()

        // Only page 102 carries the server bookmark, so the pair must be false for page 101 and
        // true for page 102.
        assertEquals(false to true, source.isPageBookmarked(101)!!.bookmarked to source.isPageBookmarked(102)!!.bookmarked)
    }

    @Test
    fun aQueuedHighlightOnAPageNotStoredReachesTheServer() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ContextHolder.appContext = context
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-a")
        val userId = server.store().userByEmail("demo@example.com").id
        server.store().tokens["faults-token"] = userId
        val session = JsonObject().apply { addProperty("accessToken", "faults-token"); addProperty("tokenType", "Bearer"); addProperty("expiresIn", 3600) }
        // The session JSON and the login flag are stored with commit(), which writes at once, so
        // they are in place before the operation reads them.
        context.getSharedPreferences("applicationPreferences", Context.MODE_PRIVATE).edit()
            .putString("sessionData", session.toString()).putBoolean("is_user_login", true).commit()
        val operations = get<OperationInteractions>()
        val now = System.currentTimeMillis()
        // The new operation's id links the note operation below to it.
        val opId = operations.addOperations(Operation(status = "PENDING", requestAt = now, createdAt = now)).value().id
        val bookId = server.store().books.keys.first()
        // Page 12 has no local page row; the highlight is queued only as an operation.
        operations.addNoteOperation(NoteOperation(bookId = bookId, pageId = 12, selectedText = "النص المحدد", commentsText = "",
            similarityIndex = 2, OpId = opId, type = "Highlight", color = "#bae8c6"))

        GetAllHighlightsOperation(get<BookstoreViewModel>(), Ref.LongRef())()

        // The user's highlights on the server must be exactly one, on page 12.
        assertEquals(listOf(12L), server.store().highlights.values.filter { it.userId == userId }.map { it.pageId })
    }
}
