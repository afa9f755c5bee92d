package com.ketabonline.test.reader

import com.ketabonline.R
import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import app.book.viewmodel.PageAdapter
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// J26 and J27: a highlight and a note on the page shown are stored and come back as the page's
// annotations; the note is then edited and deleted; the selection tool shares the selected text.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnnotationsTest : ReaderTestSupport() {
    @Before fun setUp() = start()
    @After fun tearDown() = stop()

    @Test
    fun aHighlightIsStoredForThePage() {
        storeBook(1)
        openReader(1)
        val vm = reader.viewModel

        vm.saveHighlight(R.color.kiwi_green, 0, 9, "الحمد لله", 1)
        idleUntil { vm.bookParts.value.orEmpty().isNotEmpty() }

        val highlight = vm.bookParts.value!!.single()
        assertEquals("الحمد لله", highlight.selectedText)
        assertEquals(R.color.kiwi_green, highlight.color)
    }

    @Test
    fun aNoteIsAddedEditedAndDeleted() {
        storeBook(1)
        openReader(1)
        val vm = reader.viewModel

        vm.saveTextToNote(1, 0, 9, "تعليق أول", "الحمد لله")
        idleUntil { vm.partsWithUrl.value.orEmpty().isNotEmpty() }
        val note = vm.partsWithUrl.value!!.single()
        assertEquals("تعليق أول", note.content)

        vm.updateNote(note.id, "تعليق معدل")
        idleUntil { vm.isSearchVisible.value == true }
        vm.loadPageAnnotations()
        idleUntil { vm.partsWithUrl.value?.singleOrNull()?.content == "تعليق معدل" }
        assertEquals("تعليق معدل", vm.partsWithUrl.value!!.single().content)

        vm.deleteNote(note)
        // the page's annotations are read again (as turning to the page does) until the note is gone
        idleUntil { vm.loadPageAnnotations(); vm.partsWithUrl.value.orEmpty().isEmpty() }
        assertTrue(vm.partsWithUrl.value.orEmpty().isEmpty())
    }

    @Test
    fun theSelectionToolSharesTheSelectedText() {
        storeBook(1)
        openReader(1)
        val vm = reader.viewModel
        val tool = (reader.requireView().findViewById<ViewPager2>(R.id.viewPager).adapter as PageAdapter).selectionTool
        // the page text view hands the selection to the tool
        tool.selectedText = "الحمد لله"
        tool.start = 0
        tool.end = 9

        tool.view!!.findViewById<android.view.View>(R.id.btn_shareText).performClick()
        val send = shadowOf(activity()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "الحمد لله", send.action to send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
