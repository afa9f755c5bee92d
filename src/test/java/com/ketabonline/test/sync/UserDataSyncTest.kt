package com.ketabonline.test.sync

import androidx.test.core.app.ApplicationProvider
import app.core.android.base.di.appModules
import app.data.Result
import app.interactions.UserDataSyncInteractions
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
import sync.operations.AddBookmarkPayload
import sync.operations.AddBookmarkSyncOperations
import sync.operations.FavoriteFollowSyncOperations
import sync.operations.SourcePayload
import sync.operations.SyncActionType
import sync.operations.SyncObjectType

// The user-data sync use cases against the server stand-in, logged in as its demo user.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserDataSyncTest {
    private lateinit var server: LibraryServer
    private lateinit var token: String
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
        token = "sync-test-token"
        server.store().tokens[token] = userId
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private val sync get() = get<UserDataSyncInteractions>(UserDataSyncInteractions::class.java)

    // the Authorization value the app stores: token type and token with no separator
    private val auth get() = "Bearer$token"

    @Test
    fun aFavouriteMadeOnTheDeviceReachesTheServerAndTheOtherDevicesChangesComeBack() = runBlocking {
        val bookId = server.store().books.keys.first()
        val favourite = FavoriteFollowSyncOperations(
            action = SyncActionType.favorite.name, objectType = SyncObjectType.book.name,
            objectId = bookId, payload = SourcePayload()
        )
        val sent = sync.favoriteFollowSync.save(auth, listOf(favourite), 0L, "device-a")
        assertTrue(sent.toString(), sent is Result.Success)
        assertTrue(server.store().users[userId]!!.favorites.contains(bookId))

        // a bookmark made on another device is on the server: the next sync of this device gets it
        val bookmark = AddBookmarkSyncOperations(
            action = SyncActionType.add_bookmark.name, objectType = SyncObjectType.book.name, objectId = bookId,
            payload = AddBookmarkPayload(page_id = 3, selected_text = "نص", similarity_index = 1)
        )
        assertTrue(sync.addBookmarkSync.add(auth, listOf(bookmark), 0L, "device-b") is Result.Success)
        val received = sync.addBookmarkSync.add(auth, emptyList(), 0L, "device-a")
        val operations = (received as Result.Success).content
        assertEquals(listOf("add_bookmark"), operations.map { it.action })
        assertEquals(bookId, operations.single().objectId)
    }

    @Test
    fun aFailedSyncReportsAFailure() = runBlocking {
        server.stop()
        val favourite = FavoriteFollowSyncOperations(
            action = SyncActionType.favorite.name, objectType = SyncObjectType.book.name,
            objectId = 1, payload = SourcePayload()
        )
        val result = sync.favoriteFollowSync.save(auth, listOf(favourite), 0L, "device-a")
        assertTrue(result is Result.Failure)
    }
}
