package com.ketabonline.test.reader

import com.ketabonline.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

// J23: the reader's contents menu lists the book's index; choosing an entry opens its page.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContentsTest : ReaderTestSupport() {
    @Before fun setUp() = start()
    @After fun tearDown() = stop()

    @Test
    fun theIndexIsListedAndAnEntryOpensItsPage() {
        storeBook(1)
        openReader(1)

        reader.onOptionsItemSelected(RoboMenuItem(R.id.action_book_content))
        val menu = { activity().supportFragmentManager.findFragmentByTag("BookContentMenuFragment") }
        idleUntil { menu()?.view?.let { allTexts(it).contains("الجزء الأول") } == true }
        val texts = allTexts(menu()!!.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("المقدمة", "الجزء الأول")))

        clickText(menu()!!.requireView(), "الجزء الأول")
        idleUntil { reader.viewModel.currentPageIndex.value == 1 }
        assertEquals(1, reader.viewModel.currentPageIndex.value)
    }
}
