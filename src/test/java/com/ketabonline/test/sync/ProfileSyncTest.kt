/*
 * Runs under AccountTestApp and shares AccountTestSupport's server, register and waitFor. Before
 * each test, online() reports a Wi-Fi network and sets a device id. Tests then sign in through
 * LoginViewModel and queue operations the way the book screen or the reader does. They drive the
 * sync either through BookstoreViewModel directly or by clicking the profile's sync button, then
 * poll the server store or the preferences until the expected state appears.
 */
package com.ketabonline.test.sync

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.data.Result
import app.interactions.OperationInteractions
import app.reader.model.FavoriteOperations
import app.reader.model.Note
import app.reader.model.NoteOperation
import app.reader.model.Operation
import app.reader.model.PageBookmarkOperation
import app.reader.model.UserLogin
import app.settings2.AppPreferences
import app.ui.account.ProfileFragment
import app.ui.auth.login.LoginViewModel
import com.ketabonline.R
import com.ketabonline.test.account.AccountTestApp
import com.ketabonline.test.account.AccountTestSupport.register
import com.ketabonline.test.account.AccountTestSupport.server
import com.ketabonline.test.account.AccountTestSupport.waitFor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

// What waits in the operations queue reaches the server through the profile's own sync paths.
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountTestApp::class)
class ProfileSyncTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Getters resolve from GlobalContext on each use, so they follow whatever Koin context the
     * test application started.
     */
    private val preferences get() = GlobalContext.get().get<AppPreferences>()
    private val operations get() = GlobalContext.get().get<OperationInteractions>()
    /**
     * The first key of the shared server's book map; the queue helpers and onServer use the same
     * key.
     */
    private val bookId get() = server.store().books.keys.first()

    @Before
    fun online() {
        // The shadow gives the active network Wi-Fi transport, so connectivity checks in the sync
        // code see the device as online.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // A fixed ANDROID_ID, so every test runs with the same device id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-sync")
    }

    /**
     * Registers on the server and logs in with EditTexts holding the credentials, then saves the
     * session from the token result before fetchUser is called; each waitFor fails the test if its
     * condition is never reached.
     */
    private fun login(email: String) {
        register(email, "pass12345")
        val vm: LoginViewModel = GlobalContext.get().get()
        vm.login(app, EditText(app).apply { setText(email) }, EditText(app).apply { setText("pass12345") }, vm.loginMode)
        waitFor("the login of $email") { vm.tokenResult.value is Result.Success }
        vm.saveSession((vm.tokenResult.value as Result.Success<UserLogin>).content.data!!)
        vm.fetchUser()
        waitFor("the user") { vm.getCurrentUser() != null }
    }

    /** Opens the profile before signing in and gives its own upkeep time to end (it syncs nothing then). */
    private fun openProfile(): ProfileFragment {
        // The theme is set before setup(), so the fragment's views inflate with AppTheme's
        // attributes.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val profile = ProfileFragment()
        // commitNow attaches the fragment synchronously, so profile.binding can be used as soon as
        // this returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, profile, "ProfileFragment").commitNow()
        // Waits a fixed three seconds of wall time; waitFor serves only as a polling loop here.
        val upkeepEnd = System.currentTimeMillis() + 3000
        waitFor("the profile's upkeep") { System.currentTimeMillis() > upkeepEnd }
        return profile
    }

    // as the book screen queues a favourite (SaveFavoriteCoroutine) and the reader a bookmark (addOfflineUserBookmark)
    private fun queueFavourite() = runBlocking {
        // Stores a PENDING parent row with fixed timestamps of 1 and uses its id as the
        // favourite's OpId.
        val op = (operations.addOperations(Operation(status = "PENDING", requestAt = 1L, createdAt = 1L)) as Result.Success).content.id
        operations.addFavouriteOperation(FavoriteOperations(bookId = bookId, isFavorite = 1, OpId = op))
        // The per-kind flag that marks favourite work as waiting; the favourite sync is expected
        // to clear it once the push succeeds.
        preferences.syncFavoriteOperation = true
    }

    private fun queueBookmark(pageId: Long) = runBlocking {
        val op = (operations.addOperations(Operation(status = "PENDING", requestAt = 1L, createdAt = 1L)) as Result.Success).content.id
        operations.addPageBookmarkOperation(PageBookmarkOperation(0, bookId, pageId, 1, op, "bookmark", null))
        preferences.syncBookmarkOperation = true
    }

    /**
     * Returns a pair (favourite on the server, bookmark on the server) for the account, so a test
     * can wait for (true to true).
     */
    private fun onServer(email: String) = server.store().userByEmail(email).let { user ->
        user.favorites.contains(bookId) to server.store().bookmarks.values.any { it.userId == user.id && it.bookId == bookId }
    }

    // as the reader queues a note (addOfflineUserNote)
    private fun queueNote() = runBlocking {
        val op = (operations.addOperations(Operation(status = "PENDING", requestAt = 1L, createdAt = 1L)) as Result.Success).content.id
        operations.addNoteOperation(NoteOperation(bookId = bookId, pageId = 2, selectedText = "نص", commentsText = "ملاحظة", similarityIndex = 1, OpId = op))
        preferences.syncNoteOperation = true
    }

    // A favourite and a bookmark queued while signed out both go up once a session exists
    // (the profile's upkeep runs syncAllUnSigned), though the favourite's push clears its own flag first
    @Test
    fun queuedWhileSignedOutBothReachTheServerAfterLogin() {
        val email = "sync.unsigned@example.com"
        queueFavourite()
        queueBookmark(3)
        login(email)
        val vm = GlobalContext.get().get<BookstoreViewModel>()
        // Launched on an IO scope and not awaited; the waitFor on the next line polls the server
        // until both items arrive or the wait fails.
        CoroutineScope(Dispatchers.IO).launch { vm.syncAllUnSigned() }
        waitFor("the favourite and the bookmark on the server") { onServer(email) == (true to true) }
    }

    @Test
    fun syncAllClickedStepByStepEndsInPushingTheQueue() {
        val email = "sync.chain@example.com"
        val profile = openProfile()
        login(email)
        queueNote()
        val user = server.store().userByEmail(email)
        val noteOnServer = { server.store().notes.values.any { it.userId == user.id && it.comment == "ملاحظة" } }
        // The eight first-time flags, one per sync step; counting the true ones gives progress
        // from 0 to 8.
        val flags = { preferences.run { listOf(syncDownloadFirstTime, syncReadFirstTime, syncViewFirstTime, syncFavoriteFirstTime,
            syncBookMarkFirstTime, syncNoteFirstTime, syncCollectionFirstTime, syncAllTextHighlightFirstTime) } }
        // a user clicks again once the step shown has ended: each click takes the next unfinished step
        while (!noteOnServer()) {
            // The number of finished steps before this click; the wait below needs it to rise.
            val before = flags().count { it }
            profile.binding.ivSync.performClick()
            // Stops waiting once one more step is done or the note reaches the server, so a click
            // that does neither fails in waitFor rather than looping forever.
            waitFor("the next step after ${flags()}") { flags().count { it } > before || noteOnServer() }
        }
    }

    // a note written offline is stored and queued: "sync all" sends it once (its notes step, not again the queue's push)
    @Test
    fun syncAllSendsAnOfflineNoteOnce() {
        val email = "sync.note.once@example.com"
        val profile = openProfile()
        login(email)
        runBlocking {
            // The note is first stored locally, and its id goes into the NoteOperation as noteId,
            // linking the queued row to the stored note.
            val source = GlobalContext.get().get<app.data.BookRepository2>().roomBookDataSource
            val note = (source.addNote(Note(bookId = bookId, pageId = 2, creationDate = null, updateDate = null,
                start = 0, end = 2, content = "مرة", selectedText = "نص", similarityIndex = 1)) as Result.Success).content
            val op = (operations.addOperations(Operation(status = "PENDING", requestAt = 1L, createdAt = 1L)) as Result.Success).content.id
            operations.addNoteOperation(NoteOperation(bookId = bookId, pageId = 2, selectedText = "نص", commentsText = "مرة", similarityIndex = 1, OpId = op, noteId = note.id))
            preferences.syncNoteOperation = true
        }
        val steps = { preferences.run { listOf(syncDownloadFirstTime, syncReadFirstTime, syncViewFirstTime, syncFavoriteFirstTime,
            syncBookMarkFirstTime, syncNoteFirstTime, syncCollectionFirstTime, syncAllTextHighlightFirstTime) }.count { it } }
        // Clicks until all eight steps are done, each click waiting for the count to rise past its
        // value before the click.
        while (steps() < 8) {
            val before = steps()
            profile.binding.ivSync.performClick()
            waitFor("the next step after $before") { steps() > before }
        }
        profile.binding.ivSync.performClick() // every step is done: this click pushes the queue
        // The push resets syncNoteOperation, so its fall to false marks the end of the push.
        waitFor("the queue's push") { !preferences.syncNoteOperation }
        val user = server.store().userByEmail(email)
        // Exactly one server note with this comment: a second send by the push would make the
        // count 2.
        org.junit.Assert.assertEquals(1, server.store().notes.values.count { it.userId == user.id && it.comment == "مرة" })
    }

    // a fresh install: after the favourites step the account's favourites on the server are the stored books' favourites
    @Test
    fun theServersFavouritesAreStoredOnTheDevice() {
        val email = "sync.favourites@example.com"
        login(email)
        // The favourite exists only on the server, added after login, so the device can learn of
        // it only from the sync.
        server.store().userByEmail(email).favorites.add(bookId)
        val books = GlobalContext.get().get<app.data.BookRepository2>()
        // Stores the server's newest books (page 0, "ar") locally, so the favourite has a local
        // book row to mark.
        runBlocking { books.syncNewestBooks(0, "ar") }
        GlobalContext.get().get<BookstoreViewModel>().refreshFavorites()
        // Polls the stored book status until its favourite flag is true; a Failure result throws
        // at the cast.
        waitFor("the favourite stored") { (runBlocking { books.roomBookDataSource.getBookStatus(bookId) } as Result.Success).content.favourite }
    }
}
