/*
 * Covers bookmarking the reader's first page, both by invoking TogglePageBookmarkCoroutine
 * directly and through the book menu's items. It checks Room, the page model and the fake server's
 * store. The same call adds or removes a mark depending on the page's state, so each test toggles
 * twice.
 */
package com.ketabonline.test.reader

import app.book.viewmodel.TogglePageBookmarkCoroutine
import app.data.datasource.RoomBookDataSource
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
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
        // The page's local id, used both for the Room lookup and as the pageId the server
        // receives.
        val pageId = vm.getPageAt(0)!!.id!!

        runBlocking { TogglePageBookmarkCoroutine(vm).invoke() }
        // isPageBookmarked may return null; ?. keeps a missing row as null, so the comparison
        // fails rather than throws.
        assertEquals(true, runBlocking { room.isPageBookmarked(pageId)?.bookmarked })
        // The in-memory page model is updated too, not only Room.
        assertEquals(true, vm.getPageAt(0)!!.bookmarked)

        runBlocking { TogglePageBookmarkCoroutine(vm).invoke() }
        assertEquals(false, runBlocking { room.isPageBookmarked(pageId)?.bookmarked })
    }

    @Test
    fun aLoggedInUsersBookmarkReachesTheServerAndLeavesIt() {
        online()
        logIn("demo@example.com", "demo1234")
        storeBook(1)
        openReader(1)
        val vm = reader.viewModel
        val pageId = vm.getPageAt(0)!!.id!!

        runBlocking { TogglePageBookmarkCoroutine(vm).invoke() }
        // The server call finishes later, so the test waits on the store, unlike the local checks
        // above.
        idleUntil { server.store().bookmarks.isNotEmpty() }
        val mark = server.store().bookmarks.values.single()
        assertEquals(1L to pageId, mark.bookId to mark.pageId)

        runBlocking { TogglePageBookmarkCoroutine(vm).invoke() }
        idleUntil { server.store().bookmarks.isEmpty() }
        assertTrue(server.store().bookmarks.isEmpty())
    }

    @Test
    fun theBookMenusRemoveItemTakesTheBookmarkOffTheServer() {
        online()
        logIn("demo@example.com", "demo1234")
        storeBook(1)
        openReader(1)
        // Opens the menu and waits until the requested item is visible, since the add and remove
        // items swap with the page's bookmark state.
        fun menuItem(id: Int): android.view.View {
            shadowOf(activity()).clickMenuItem(com.ketabonline.R.id.action_book_menu)
            idleUntil { reader.childFragmentManager.findFragmentByTag("BookMenuSheet")?.view?.findViewById<android.view.View>(id)?.visibility == android.view.View.VISIBLE }
            return reader.childFragmentManager.findFragmentByTag("BookMenuSheet")!!.requireView().findViewById(id)
        }
        menuItem(com.ketabonline.R.id.tv_bookmarkPage).performClick()
        // Choosing the item also closes the sheet, which is waited for before the menu is opened
        // again.
        idleUntil { server.store().bookmarks.isNotEmpty() && reader.childFragmentManager.findFragmentByTag("BookMenuSheet") == null }
        assertEquals(1, server.store().bookmarks.size)

        // on the bookmarked page the menu shows the remove item in the add item's place
        menuItem(com.ketabonline.R.id.tv_removeBookmark).performClick()
        idleUntil { server.store().bookmarks.isEmpty() }
        assertTrue(server.store().bookmarks.isEmpty())
        // The page model's flag is cleared as well as the server's record.
        assertEquals(false, reader.viewModel.getPageAt(0)!!.bookmarked)
    }
}
