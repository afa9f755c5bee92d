package com.ketabonline.test.sync

import androidx.test.core.app.ApplicationProvider
import app.core.android.base.di.appModules
import app.data.Result
import app.interactions.OperationInteractions
import app.interactions.UserDataSyncInteractions
import app.reader.model.FavoriteOperations
import app.reader.model.NoteOperation
import app.reader.model.Operation
import com.ketabonline.stubs.LibraryServer
import kotlinx.coroutines.runBlocking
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
import sync.operations.AddCommentPayload
import sync.operations.AddCommentSyncOperations
import sync.operations.FavoriteFollowSyncOperations
import sync.operations.SourcePayload
import sync.operations.SyncActionType
import sync.operations.SyncObjectType

// The device's side: a favourite waits in the operations queue (Room) until a sync sends it;
// a sync that fails leaves it queued.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OperationQueueSyncTest {
    private lateinit var server: LibraryServer
    private val token = "queue-test-token"
    private var userId = 0L

    @Before
    fun setUp() {
        server = LibraryServer.start(0)
        System.setProperty("ketab.server.url", server.url())
        stopKoin()
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(appModules)
        }
        userId = server.store().userByEmail("demo@example.com").id
        server.store().tokens[token] = userId
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private val operations get() = get<OperationInteractions>(OperationInteractions::class.java)
    private val sync get() = get<UserDataSyncInteractions>(UserDataSyncInteractions::class.java)

    private suspend fun queueFavourite(bookId: Long): Long {
        val now = System.currentTimeMillis()
        val operation = (operations.addOperations(Operation(status = "PENDING", requestAt = now, createdAt = now)) as Result.Success).content
        assertTrue(operations.addFavouriteOperation(FavoriteOperations(bookId = bookId, isFavorite = 1, OpId = operation.id)) is Result.Success)
        return operation.id
    }

    // what the favourites' sync does with the queue: send what waits, then mark it by the answer
    private suspend fun syncFavourites(): Result<*> {
        val queued = (operations.getAllFavouriteOperation() as Result.Success).content
        val result = sync.favoriteFollowSync.save(
            "Bearer$token",
            queued.map {
                FavoriteFollowSyncOperations(
                    action = SyncActionType.favorite.name, objectType = SyncObjectType.book.name,
                    objectId = it.bookId, payload = SourcePayload()
                )
            },
            0L, "device-a"
        )
        queued.forEach { operations.updateOperationState(if (result is Result.Success) "COMPLETED" else "ERROR", it.OpId) }
        return result
    }

    private suspend fun queuedBooks() = (operations.getAllFavouriteOperation() as Result.Success).content.map { it.bookId }

    @Test
    fun aQueuedFavouriteReachesTheServerAndLeavesTheQueue() = runBlocking {
        val bookId = server.store().books.keys.first()
        queueFavourite(bookId)
        assertEquals(listOf(bookId), queuedBooks())

        assertTrue(syncFavourites() is Result.Success)
        assertTrue(server.store().users[userId]!!.favorites.contains(bookId))
        assertEquals(emptyList<Long>(), queuedBooks())
    }

    @Test
    fun aFailedSyncLeavesTheFavouriteQueued() = runBlocking {
        val bookId = server.store().books.keys.first()
        queueFavourite(bookId)
        server.stop()

        assertTrue(syncFavourites() is Result.Failure)
        assertEquals(listOf(bookId), queuedBooks())
    }

    @Test
    fun aQueuedNoteKeepsItsFieldsOnTheWayToTheServer() = runBlocking {
        val bookId = server.store().books.keys.first()
        val now = System.currentTimeMillis()
        val operation = (operations.addOperations(Operation(status = "PENDING", requestAt = now, createdAt = now)) as Result.Success).content
        operations.addNoteOperation(
            NoteOperation(bookId = bookId, pageId = 12, selectedText = "النص المحدد", commentsText = "تعليقي",
                similarityIndex = 4, OpId = operation.id, noteId = 77, type = "note", color = "#d39b00")
        )
        val note = (operations.getAllNoteOperation() as Result.Success).content.single()
        assertEquals(operation.id, note.OpId)
        assertEquals(77L, note.noteId)

        val sent = sync.addCommentSync.delete(
            "Bearer$token",
            listOf(AddCommentSyncOperations(
                action = SyncActionType.add_comment.name, objectType = SyncObjectType.book.name, objectId = note.bookId,
                payload = AddCommentPayload(page_id = note.pageId, selected_text = note.selectedText, comment = note.commentsText,
                    color = note.color!!, similarity_index = note.similarityIndex.toLong())
            )),
            0L, "device-a"
        )
        assertTrue(sent is Result.Success)
        val stored = server.store().notes.values.single { it.userId == userId }
        assertEquals(listOf(12L, 4L), listOf(stored.pageId, stored.similarityIndex.toLong()))
        assertEquals(listOf("النص المحدد", "تعليقي"), listOf(stored.text, stored.comment))
    }
}
