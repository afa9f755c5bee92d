package com.ketabonline.test.reader

import app.book.viewmodel.TogglePageBookmarkCoroutine
import app.data.datasource.RoomBookDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// J25: the book menu's bookmark action (TogglePageBookmarkCoroutine) marks the page shown and,
// run again, removes the mark.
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
}
