/*
 * Opens the reader's book menu sheet from the action bar and drives its entries, checking each
 * outcome where it lands. The favourite flag is checked in Room and sharing in the started
 * intents. Dialogs and sheets are checked among the reader's child fragments, reports in the fake
 * server's store, and removal in the database and the files dir. setUp goes online with book 1
 * stored and the reader open, so every test starts from the same open book. openMenu and report
 * wrap the clicks and waits that several tests share, finding fragments by their tags.
 */
package com.ketabonline.test.reader

import android.content.Intent
import android.widget.EditText
import app.author.AuthorSortField
import app.authors.ui.AuthorDetailsFragment
import app.bookmenu.BookMenuSheet
import app.interactions.AuthorInteractions
import app.data.Result
import app.data.datasource.RoomBookDataSource
import app.reader.dialogs.ReportIssueDialog
import app.reader.model.UserLogin
import app.ui.auth.login.LoginViewModel
import app.ui.util.ContextHolder
import com.ketabonline.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The book menu opened from the reader: the favourite toggle is stored; the author item opens
// the author's details; share hands the book's text to a chooser; an issue reported
// reaches the server when logged in and is refused when logged out; a downloaded book removed
// (after its confirmation) leaves the reader and its pages leave the database.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookMenuTest : ReaderTestSupport() {
    @Before fun setUp() {
        start()
        // The shared ContextHolder is given the test application before openReader, so anything
        // that reads it while the reader opens finds it set.
        ContextHolder.appContext = app
        online()
        storeBook(1)
        openReader(1)
    }
    @After fun tearDown() = stop()

    private fun openMenu(): BookMenuSheet {
        // Robolectric's clickMenuItem fires the activity's options item; the sheet is then awaited
        // until it has a view, because it is added asynchronously.
        shadowOf(activity()).clickMenuItem(R.id.action_book_menu)
        idleUntil { reader.childFragmentManager.findFragmentByTag("BookMenuSheet")?.view != null }
        return reader.childFragmentManager.findFragmentByTag("BookMenuSheet") as BookMenuSheet
    }

    /**
     * Fills the report dialog's original and correction fields and submits it. Only the correction
     * varies, and the server test checks it as the report's text.
     */
    private fun report(text: String) {
        openMenu().requireView().findViewById<android.view.View>(R.id.tv_reportIssue).performClick()
        idleUntil { reader.childFragmentManager.findFragmentByTag("ReportIssueDialog")?.view != null }
        val dialog = reader.childFragmentManager.findFragmentByTag("ReportIssueDialog") as ReportIssueDialog
        dialog.requireView().findViewById<EditText>(R.id.et_originalText).setText("مهادا")
        dialog.requireView().findViewById<EditText>(R.id.et_correctionText).setText(text)
        dialog.requireView().findViewById<android.view.View>(R.id.button_submit).performClick()
    }

    @Test
    fun theFavouriteToggleIsStored() {
        openMenu().requireView().findViewById<android.view.View>(R.id.tv_addBookToFavorite).performClick()
        val room = GlobalContext.get().get<RoomBookDataSource>()
        // getBookStatus returns a Result; the wait passes only on Success with favourite true, so
        // an error or an unwritten flag keeps it waiting.
        idleUntil { runBlocking { room.getBookStatus(1) }.let { it is Result.Success && it.content.favourite } }
        assertEquals(true, (runBlocking { room.getBookStatus(1) } as Result.Success).content.favourite)
    }

    @Test
    fun theAuthorItemOpensTheAuthorsDetails() {
        // the authors' list as the app syncs it, and the book's authors as its details load stores them
        val authors = GlobalContext.get().get<AuthorInteractions>().getAuthors.authorRepository.dataSource
        // Runs the authors' list for name order in Arabic, with null for the other two arguments,
        // filling the local list that the details screen reads.
        runBlocking { authors.getAuthors(AuthorSortField.NAME, null, null, "ar") }
        // updateBookDetails(1) stores the book's authors; the first author's id is the one the
        // menu item must open.
        val details = runBlocking { GlobalContext.get().get<RoomBookDataSource>().updateBookDetails(1) } as Result.Success
        val authorId = details.content.authors!!.first().id
        // The resume is read from the fake server's author record, so finding it on screen shows
        // that the details came from that author.
        val resume = server.store().authors.getValue(authorId).get("resume").asString

        openMenu().requireView().findViewById<android.view.View>(R.id.tv_authorInfo).performClick()
        fun shown() = reader.childFragmentManager.findFragmentByTag("AuthorInfoFragment") as? AuthorDetailsFragment
        // The details count as shown once any text in the fragment's view equals the resume; the
        // id argument then confirms which author was opened.
        idleUntil { shown()?.view?.let { resume in allTexts(it) } == true }
        assertEquals(authorId, shown()!!.requireArguments().getInt("arg_author_id"))
        assertTrue(resume in allTexts(shown()!!.requireView()))
        // By then the menu sheet has been removed from the reader.
        assertEquals(null, reader.childFragmentManager.findFragmentByTag("BookMenuSheet"))
    }

    @Test
    fun shareSendsTheBooksTextThroughAChooser() {
        openMenu().requireView().findViewById<android.view.View>(R.id.tv_shareBook).performClick()
        val chooser = shadowOf(activity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The expected text is built from the same string resources: the title, a link line ending
        // in /books/1, and a shared-by line with the app name, joined by newlines.
        assertEquals("${book.title}\n${app.getString(R.string.link)}: ${app.getString(R.string.site_url)}/books/1\n" +
            "${app.getString(R.string.shared_by)}: ${app.getString(R.string.app_name)}", send.getStringExtra(Intent.EXTRA_TEXT))
        // Sharing also dismisses the menu sheet.
        idleUntil { reader.childFragmentManager.findFragmentByTag("BookMenuSheet") == null }
        assertEquals(null, reader.childFragmentManager.findFragmentByTag("BookMenuSheet"))
    }

    @Test
    fun bookInfoListsTheBooksDetails() {
        openMenu().requireView().findViewById<android.view.View>(R.id.tv_bookInfo).performClick()
        // Kept as a lambda so each check looks the list up again, since the sheet may not exist
        // yet when the wait starts.
        val list = { reader.childFragmentManager.findFragmentByTag("BookInfoBottomSheet")?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_bookMeta) }
        idleUntil { (list()?.childCount ?: 0) > 0 }
        // Every adapter item has been laid out as a child, so the count of items matches the count
        // of children.
        assertEquals(list()!!.adapter!!.itemCount, list()!!.childCount)
        assertTrue(allTexts(list()!!).isNotEmpty())
    }

    @Test
    fun exportShowsItsDialog() {
        openMenu().requireView().findViewById<android.view.View>(R.id.tv_exportBook).performClick()
        val export = { reader.childFragmentManager.findFragmentByTag("ExportBookDialogFragment") as? androidx.fragment.app.DialogFragment }
        // The menu sheet must be gone and the export dialog showing; both are waited for together.
        idleUntil { reader.childFragmentManager.findFragmentByTag("BookMenuSheet") == null && export()?.dialog?.isShowing == true }
        assertEquals(true, export()?.dialog?.isShowing)
        assertTrue(app.getString(R.string.export_book) in allTexts(export()!!.requireView()))
    }

    @Test
    fun cancellingTheExportRemovesItsDialog() {
        openMenu().requireView().findViewById<android.view.View>(R.id.tv_exportBook).performClick()
        val export = { reader.childFragmentManager.findFragmentByTag("ExportBookDialogFragment") }
        idleUntil { export()?.view != null }
        export()!!.requireView().findViewById<android.view.View>(R.id.btn_cancel).performClick()
        // Cancel removes the fragment from the manager, so the tag lookup returns null.
        idleUntil { export() == null }
        assertEquals(null, export())
    }

    @Test
    fun aReportReachesTheServerWhenLoggedIn() {
        val login = GlobalContext.get().get<LoginViewModel>()
        // Logs in through LoginViewModel with its own EditTexts, waits for a Success token result,
        // then saves the session from it.
        login.login(app, EditText(app).apply { setText("demo@example.com") }, EditText(app).apply { setText("demo1234") }, login.loginMode)
        idleUntil { login.tokenResult.value is Result.Success }
        login.saveSession((login.tokenResult.value as Result.Success<UserLogin>).content.data!!)

        report("مهادًا")
        idleUntil { server.store().reports.isNotEmpty() }
        val sent = server.store().reports.single()
        assertEquals(1L, sent.bookId)
        assertEquals("مهادًا", sent.text)
        // The report carries the logged-in user's email along with the book id and correction.
        assertEquals("demo@example.com", sent.email)
    }

    @Test
    fun aReportIsRefusedWhenLoggedOut() {
        report("مهادًا")
        val vm = reader.viewModel
        // Logged out, the view model posts the login-required message instead of sending, so the
        // server's reports stay empty.
        idleUntil { vm.snackbarMessage.value != null }
        assertEquals(app.getString(R.string.error_message_user_login_required), vm.snackbarMessage.value)
        assertTrue(server.store().reports.isEmpty())
    }

    @Test
    fun createReportFilesTheReportUnderItsBook() {
        val api = GlobalContext.get().get<my.gardatra.grandlibrary.data.api.BooksAPI>()
        // Calls the API directly, bypassing the menu and dialog; the report must be filed under
        // the book id passed, 1.
        runBlocking { api.createReport("", 1L, "Reader", "demo@example.com", "correction", "مهادًا") }
        assertEquals(1L, server.store().reports.single().bookId)
    }

    @Test
    fun removingTheBookDeletesItsPages() {
        val db = GlobalContext.get().get<my.gardatra.grandlibrary.data.room.GrandDatabase>()
        // Counts PageEntity rows for book 1 with a raw query on the Room database; use closes the
        // cursor.
        fun pages() = db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM PageEntity WHERE book_id = ?", arrayOf<Any>(1L))
            .use { it.moveToFirst(); it.getInt(0) }
        assertTrue(pages() > 0)
        openMenu().requireView().findViewById<android.view.View>(R.id.tv_removeBook).performClick()
        // The remove item asks for confirmation in an AlertDialog, and its positive button
        // confirms.
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { pages() == 0 }
        assertEquals(0, pages())
        // Removing the open book also finishes the reader's activity.
        assertTrue(activity().isFinishing)
    }

    // the download left the book's archive and file in books/, which the next start's restoration trusts:
    // removing the book (from the book menu, or from the downloads list through the service) takes them too
    @Test
    fun removingTheBookDeletesItsFiles() {
        // Creates the book's zip and data file under filesDir/books, both named by the book id 1.
        val books = java.io.File(app.filesDir, "books").apply { mkdirs() }
        fun files() = listOf("1.zip", "1.data.json").map { java.io.File(books, it) }
        files().forEach { it.writeText("{}") }
        openMenu().requireView().findViewById<android.view.View>(R.id.tv_removeBook).performClick()
        (org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { files().none { it.exists() } }
        assertTrue(files().none { it.exists() })
        // The files are written again so that the service's delete is checked on its own.
        files().forEach { it.writeText("{}") }
        // deleteBookFile takes the book id as a string; both its true result and the files'
        // absence are asserted.
        val service = org.robolectric.Robolectric.buildService(my.gardatra.grandlibrary.app.network.download.BookDownloadService::class.java).create().get()
        assertTrue(service.deleteBookFile("1") && files().none { it.exists() })
    }
}
