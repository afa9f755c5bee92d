package com.ketabonline.test.reader

import app.book.viewmodel.TogglePageBookmarkCoroutine
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.data.datasource.RoomBookDataSource
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The book menu's bookmark action (TogglePageBookmarkCoroutine) marks the page shown and,
// run again, removes the mark; a logged-in user's mark goes to the server and leaves it.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookmarkTest : ReaderTestSupport() {
    @Before fun setUp() = start()
    @After fun tearDown() = stop()

    @Test
    fun thePageIsBookmarkedAndUnbookmarked() {
        storeBook(1)
        openReader(1)
        val vm = reader.viewModel
        val room = GlobalContext.get().get<RoomBookDataSource>()
        val pageId = vm.getPageAt(0)!!.id!!

        runBlocking { TogglePageBookmarkCoroutine(vm).invoke() }
        assertEquals(true, runBlocking { room.isPageBookmarked(pageId)?.bookmarked })
        assertEquals(true, vm.getPageAt(0)!!.bookmarked)

        runBlocking { TogglePageBookmarkCoroutine(vm).invoke() }
        assertEquals(false, runBlocking { room.isPageBookmarked(pageId)?.bookmarked })
    }

    @Test
    fun aLoggedInUsersBookmarkReachesTheServerAndLeavesIt() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        logIn("demo@example.com", "demo1234")
        storeBook(1)
        openReader(1)
        val vm = reader.viewModel
        val pageId = vm.getPageAt(0)!!.id!!

        runBlocking { TogglePageBookmarkCoroutine(vm).invoke() }
        idleUntil { server.store().bookmarks.isNotEmpty() }
        val mark = server.store().bookmarks.values.single()
        assertEquals(1L to pageId, mark.bookId to mark.pageId)

        runBlocking { TogglePageBookmarkCoroutine(vm).invoke() }
        idleUntil { server.store().bookmarks.isEmpty() }
        assertTrue(server.store().bookmarks.isEmpty())
    }
}
