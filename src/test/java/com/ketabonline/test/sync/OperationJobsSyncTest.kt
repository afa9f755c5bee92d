/*
 * Each test queues rows through OperationInteractions, each tied to a parent Operation row from
 * newOperation, then invokes one sync job directly and checks both the LibraryServer store and the
 * local queue. setUp starts the server, publishes its URL as a system property, restarts Koin with
 * appModules and writes a signed-in session into the preferences. The server's token table maps
 * that same token to the demo user, so the jobs' requests act as that user. Some jobs also read or
 * reset the per-kind sync flags on model.preferences.
 */
package com.ketabonline.test.sync

import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.bookstore.library.BookmarkOperationCoroutine
import app.bookstore.library.CollectionOperationCoroutine
import app.bookstore.library.DownloadOperationSync
import app.bookstore.library.FavoriteOperationSync
import app.bookstore.library.GetAllHighlightsOperation
import app.bookstore.library.GetAllNoteOperation
import app.bookstore.library.GetAllReadBookOperation
import app.bookstore.library.UserDownloadBooksJob
import app.bookstore.library.ViewBookOperationJob
import app.cache.db.CacheDao
import app.cache.db.DownloadEntity
import app.core.android.base.di.appModules
import app.data.Result
import app.interactions.OperationInteractions
import app.reader.model.CollectionOperation
import app.reader.model.FavoriteOperations
import app.reader.model.NoteOperation
import app.reader.model.Operation
import app.reader.model.PageBookmarkOperation
import app.reader.model.ReadBookOperations
import app.reader.model.ViewBooksOperations
import app.ui.util.ContextHolder
import com.google.gson.JsonObject
import com.ketabonline.stubs.LibraryServer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sync.operations.SyncOperationKind

// Through the app's sync jobs (app.bookstore.library), as the profile's sync button runs them:
// what the device queued reaches the server stand-in, the queue is marked, and the user's lists come down.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OperationJobsSyncTest {
    /**
     * Recreated in setUp for every test; port 0 asks for any free port, which url() then reports.
     */
    private lateinit var server: LibraryServer
    /**
     * Registered in the server's token table and written into the stored session, so requests
     * carrying it resolve to userId.
     */
    private val token = "jobs-test-token"
    private var userId = 0L
    /**
     * A getter rather than a stored field, so each use reads Robolectric's application for the
     * current test.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        server = LibraryServer.start(0)
        // Set before startKoin, so it is already in place when any module from appModules is
        // created.
        System.setProperty("ketab.server.url", server.url())
        ContextHolder.appContext = context
        // the device id the sync sends (a device always has one)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-a")
        // Clears any Koin context left running in this process, since startKoin fails while one is
        // already started.
        stopKoin()
        startKoin {
            androidContext(context)
            modules(appModules)
        }
        // The demo user comes from the server's seeded store; its id is what the favourite, note
        // and bookmark checks filter by.
        userId = server.store().userByEmail("demo@example.com").id
        server.store().tokens[token] = userId
        // the session the login stores
        val session = JsonObject().apply {
            addProperty("accessToken", token)
            addProperty("tokenType", "Bearer")
            addProperty("expiresIn", 3600)
        }
        context.getSharedPreferences("applicationPreferences", Context.MODE_PRIVATE).edit()
            .putString("sessionData", session.toString()).putBoolean("is_user_login", true).commit()
    }

    @After
    fun tearDown() {
        // Teardown runs in the reverse of setUp's order: Koin first, then the server.
        stopKoin()
        server.stop()
    }

    /**
     * Lazy, so the view model is first fetched inside a test body, after setUp has started Koin;
     * JUnit builds a new instance per test, so each test gets its own lookup.
     */
    private val model by lazy { get<BookstoreViewModel>(BookstoreViewModel::class.java) }
    /**
     * A getter, so every use asks the current Koin context again.
     */
    private val operations get() = get<OperationInteractions>(OperationInteractions::class.java)
    /**
     * The first key of the server's book map; the assertions compare against this same key, so any
     * seeded book works as long as the store holds one.
     */
    private val bookId get() = server.store().books.keys.first()

    /**
     * Every queued item needs the id of a PENDING Operation row; this inserts one stamped with the
     * current time and returns its id, throwing a ClassCastException if the insert returns a
     * Failure.
     */
    private suspend fun newOperation(): Long {
        val now = System.currentTimeMillis()
        return (operations.addOperations(Operation(status = "PENDING", requestAt = now, createdAt = now)) as Result.Success).content.id
    }

    @Test
    fun aQueuedFavouriteReachesTheServerAndLeavesTheQueue() = runBlocking {
        operations.addFavouriteOperation(FavoriteOperations(bookId = bookId, isFavorite = 1, OpId = newOperation()))
        model.preferences.syncFavoriteOperation = true

        // The job is called like a function, with a fresh LongRef and the token read back from the
        // session that setUp stored.
        FavoriteOperationSync(model, Ref.LongRef(), model.preferences.Session().token!!)()

        assertTrue(server.store().users[userId]!!.favorites.contains(bookId))
        assertEquals(emptyList<FavoriteOperations>(), (operations.getAllFavouriteOperation() as Result.Success).content)
        // The flag set at the start of the test is false here only after a successful push; the
        // next test shows it staying true when the push fails.
        assertEquals(false, model.preferences.syncFavoriteOperation)
    }

    @Test
    fun aFailedSyncLeavesTheFavouriteQueued() = runBlocking {
        operations.addFavouriteOperation(FavoriteOperations(bookId = bookId, isFavorite = 1, OpId = newOperation()))
        model.preferences.syncFavoriteOperation = true
        // With the server stopped the push's request cannot succeed, so the row must stay queued
        // and the flag stay set.
        server.stop()

        FavoriteOperationSync(model, Ref.LongRef(), model.preferences.Session().token!!)()

        assertEquals(listOf(bookId), (operations.getAllFavouriteOperation() as Result.Success).content.map { it.bookId })
        assertEquals(true, model.preferences.syncFavoriteOperation)
    }

    @Test
    fun queuedNotesAndBookmarksReachTheServer() = runBlocking {
        operations.addNoteOperation(NoteOperation(bookId = bookId, pageId = 12, selectedText = "النص المحدد", commentsText = "تعليقي",
            similarityIndex = 4, OpId = newOperation(), type = "note", color = "#d39b00"))
        operations.addPageBookmarkOperation(PageBookmarkOperation(0, bookId, 14, 1, newOperation(), "صفحة", null))

        GetAllNoteOperation(model, Ref.LongRef())()
        BookmarkOperationCoroutine(model, Ref.ObjectRef())()

        // The store keeps marks from all users in one map; this keeps only the demo user's, so
        // seeded marks do not disturb the lists.
        val mine = { marks: Map<Long, com.ketabonline.stubs.Store.Mark> -> marks.values.filter { it.userId == userId } }
        assertEquals(listOf("تعليقي"), mine(server.store().notes).map { it.comment })
        assertEquals(listOf(14L), mine(server.store().bookmarks).map { it.pageId })
    }

    @Test
    fun aCollectionMadeOnTheDeviceIsCreatedOnTheServer() = runBlocking {
        operations.addCollectionOperation(CollectionOperation(collectionId = 1, collectionName = "كتب الرحلات", opId = newOperation()))

        CollectionOperationCoroutine(model, Ref.ObjectRef())()

        assertTrue(server.store().collectionsOf(userId).any { it.name == "كتب الرحلات" })
    }

    // two of a kind queued: one push marks both done, so neither is sent again
    @Test
    fun everyOperationOfABatchLeavesTheQueue() = runBlocking {
        // Counts a Success list; a Failure throws at the cast instead of passing as an empty
        // queue.
        val queued = { r: Result<List<*>> -> (r as Result.Success).content.size }
        // take(2) gives every kind two rows, so each job meets a batch rather than a single item.
        for (book in server.store().books.keys.take(2)) {
            operations.addFavouriteOperation(FavoriteOperations(bookId = book, isFavorite = 1, OpId = newOperation()))
            operations.addPageBookmarkOperation(PageBookmarkOperation(0, book, 14, 1, newOperation(), "صفحة", null))
            // The two note rows per book differ by type: a "Highlight" with an empty comment and a
            // "note" with text; the highlights and notes queues are each asserted empty right
            // after their own job.
            operations.addNoteOperation(NoteOperation(bookId = book, pageId = 12, selectedText = "نص", commentsText = "",
                similarityIndex = 4, OpId = newOperation(), type = "Highlight", color = "#d39b00"))
            operations.addNoteOperation(NoteOperation(bookId = book, pageId = 12, selectedText = "نص", commentsText = "تعليق",
                similarityIndex = 4, OpId = newOperation(), type = "note"))
            operations.addReadsBookOperation(ReadBookOperations(bookId = book, OpId = newOperation()))
            operations.addViewBookOperation(ViewBooksOperations(bookId = book, operationId = newOperation()))
            // Downloads are inserted as DownloadEntity rows through CacheDao, not through
            // OperationInteractions, yet they are read back through getAllDownloadOperation.
            get<CacheDao>(CacheDao::class.java).insertDownloadEntity(DownloadEntity(bookId = book, isDownload = 1, opId = newOperation()))
            // Reusing the book id as collectionId gives the two collections distinct ids and
            // names.
            operations.addCollectionOperation(CollectionOperation(collectionId = book, collectionName = "مجموعة $book", opId = newOperation()))
        }

        // Each job is followed at once by its queue's check, and the message names the kind, so a
        // failure points at the job that left rows behind.
        FavoriteOperationSync(model, Ref.LongRef(), token)()
        assertEquals("favourites", 0, queued(operations.getAllFavouriteOperation()))
        BookmarkOperationCoroutine(model, Ref.ObjectRef())()
        assertEquals("bookmarks", 0, queued(operations.getAllPageBookmarkOperation()))
        GetAllHighlightsOperation(model, Ref.LongRef())()
        assertEquals("highlights", 0, queued(operations.getAllHighlightsOperation()))
        GetAllNoteOperation(model, Ref.LongRef())()
        assertEquals("notes", 0, queued(operations.getAllNoteOperation()))
        GetAllReadBookOperation(model, Ref.LongRef())()
        assertEquals("reads", 0, queued(operations.getAllReadsBooksOperation()))
        ViewBookOperationJob(model, Ref.ObjectRef())()
        assertEquals("views", 0, queued(operations.getAllViewBookOperation()))
        DownloadOperationSync(model, Ref.LongRef())()
        assertEquals("downloads", 0, queued(operations.getAllDownloadOperation()))
        CollectionOperationCoroutine(model, Ref.ObjectRef())()
        assertEquals("collections", 0, queued(operations.getAllCollectionOperation()))
    }

    @Test
    fun theUsersDownloadedBooksComeDown() = runBlocking {
        server.store().users[userId]!!.downloads.add(bookId)

        // SYNC is passed as the kind; the fetched books are read back from the view model's
        // LiveData.
        UserDownloadBooksJob(model, model.preferences.Session().token!!, SyncOperationKind.SYNC)()

        assertEquals(listOf(bookId), model.userDownloadBooks.value!!.map { it.id })
        assertEquals(true, model.downloadBooksSynced.value)
    }

    @Test
    fun aFailedFetchOfTheDownloadedBooksEndsTheLoading() = runBlocking {
        // Loading is set true first, so the final assertion shows that the failure path reset it.
        model.downloadBooksLoading.value = true
        server.stop()

        UserDownloadBooksJob(model, model.preferences.Session().token!!, SyncOperationKind.SYNC)()

        assertEquals(false, model.downloadBooksSynced.value)
        assertEquals(false, model.downloadBooksLoading.value)
    }
}
