package com.ketabonline.test.reader

import androidx.viewpager2.widget.ViewPager2
import com.ketabonline.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A downloaded book opens in the reader, its first page's text is shown, and turning the
// page moves the reader to the next one; the book joins the reading list.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReadBookTest : ReaderTestSupport() {
    @Before fun setUp() = start()
    @After fun tearDown() = stop()

    @Test
    fun theBookOpensAtItsFirstPageAndTurns() {
        storeBook(2) // another stored book, whose id is also a page id of book 1
        storeBook(1)
        openReader(1)

        assertTrue(pageTexts().toString(), pageTexts().first().contains("الحمد لله الذي جعل الأرض مهادا"))
        val pager = reader.requireView().findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(book.pages!!.size, pager.adapter!!.itemCount)

        pager.setCurrentItem(1, false)
        idleUntil { reader.viewModel.currentPageIndex.value == 1 }
        assertEquals(1, reader.viewModel.currentPageIndex.value)
        // the book read, and no other, is in the reading list
        val db = GlobalContext.get().get<my.gardatra.grandlibrary.data.room.GrandDatabase>().openHelper.readableDatabase
        idleUntil { db.query("SELECT book_id FROM BookEntity WHERE reads = 1").use { it.count > 0 } }
        assertEquals(listOf(1L), db.query("SELECT book_id FROM BookEntity WHERE reads = 1").use { c -> List(c.count) { c.moveToNext(); c.getLong(0) } })
    }
}
