/*
 * Loads book 1's details through BookDetailsViewModel from the app's Koin graph after logging the
 * demo user in. It then toggles the favourite while the network reports no connection. The toggle
 * must be stored as a pending favourite operation with the sync flag set, and leave the server's
 * favourites untouched.
 */
package com.ketabonline.test.details

import app.data.Result
import app.interactions.OperationInteractions
import app.settings2.AppPreferences
import app.ui.bookdetails.BookDetailsViewModel
import app.ui.bookdetails.ToggleFavouriteCoroutine
import com.ketabonline.test.details.DetailsTestSupport.server
import com.ketabonline.test.details.DetailsTestSupport.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A book's details come from the server stand-in through BookDetailsViewModel; the favourite
// button's toggle reaches the server when online and is queued as a pending operation offline.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookDetailsTest {
    private var userId = 0L
    private lateinit var vm: BookDetailsViewModel

    @Before
    fun setUp() {
        DetailsTestSupport.startApp()
        userId = DetailsTestSupport.logIn()
        // setUp waits until bookDetailsState holds a value, so currentBook is set before the test
        // uses it.
        vm = GlobalContext.get().get()
        vm.loadBookDetails(1L)
        waitFor("the book's details") { vm.bookDetailsState.value != null }
    }

    @After
    fun tearDown() = DetailsTestSupport.stop()

    @Test
    fun favouriteOfflineIsQueued() {
        server.store().users[userId]!!.favorites.remove(1L) // another test's favourite on the shared stand-in
        // The active network loses its transports, so the app sees no connection while the server
        // keeps running.
        DetailsTestSupport.offline()
        // The toggle coroutine is called directly for the current book rather than through a
        // click.
        runBlocking { ToggleFavouriteCoroutine(vm, vm.currentBook!!).invoke() }
        val operations: OperationInteractions = GlobalContext.get().get()
        val queued = runBlocking { operations.getAllFavouriteOperation() }
        // The queued operation is for book 1 with isFavorite 1, meaning it records adding the
        // favourite.
        assertTrue((queued as Result.Success).content.any { it.bookId == 1L && it.isFavorite == 1 })
        // The preference flag marks that favourite operations are waiting to be synced.
        assertTrue(GlobalContext.get().get<AppPreferences>().syncFavoriteOperation)
        assertTrue(server.store().users[userId]!!.favorites.isEmpty())
    }
}
