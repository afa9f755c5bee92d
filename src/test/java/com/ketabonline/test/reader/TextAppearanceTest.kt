/*
 * Opens the reader on stored book 1 and drives the text appearance dialog. Each change is checked
 * where it ends up: the size index in BookPreferences, and the typeface on the page's text view.
 * The dialog is reached by handing the fragment a RoboMenuItem and then waiting for its view.
 */
package com.ketabonline.test.reader

import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.settings2.BookPreferences
import com.ketabonline.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

// The text appearance dialog makes the text larger; the size is stored in the book settings.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TextAppearanceTest : ReaderTestSupport() {
    @Before fun setUp() = start()
    @After fun tearDown() = stop()

    @Test
    fun aLargerTextSizeIsStored() {
        storeBook(1)
        openReader(1)
        // Each read builds a new BookPreferences, so the value comes from what is stored, not from
        // a held object.
        val before = BookPreferences(app).bookTextSizeIndex

        reader.onOptionsItemSelected(RoboMenuItem(R.id.action_text_appearance))
        idleUntil { reader.childFragmentManager.findFragmentByTag("TextAppearanceDialog")?.view != null }
        val dialog = reader.childFragmentManager.findFragmentByTag("TextAppearanceDialog") as DialogFragment
        dialog.requireView().findViewById<ImageView>(R.id.btn_increaseSize).performClick()
        idleUntil { BookPreferences(app).bookTextSizeIndex != before }

        // One press raises the index by exactly one, for example from 2 to 3.
        assertEquals(before + 1, BookPreferences(app).bookTextSizeIndex)
    }

    @Test
    fun aFontChosenInTheFontRowChangesThePagesTypeface() {
        storeBook(1)
        openReader(1)
        // This is a lambda so that each call looks up the current page view rather than a captured
        // one.
        val page = { reader.requireView().findViewById<android.widget.TextView>(R.id.tv_bookPage) }
        val (font, typeface) = reader.viewModel.selectedPageInfo.value to page().typeface

        reader.onOptionsItemSelected(RoboMenuItem(R.id.action_text_appearance))
        idleUntil { reader.childFragmentManager.findFragmentByTag("TextAppearanceDialog")?.view != null }
        val dialog = reader.childFragmentManager.findFragmentByTag("TextAppearanceDialog") as DialogFragment
        dialog.requireView().findViewById<android.view.View>(R.id.linearLayout_textFont).performClick()
        // Idling lets the font picker show, so that getLatestDialog returns it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val picker = org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // This picks the first row that is not checked, so the choice differs from the current
        // font whatever that is.
        val other = (0 until picker.listView.adapter.count).first { it != picker.listView.checkedItemPosition }
        picker.listView.performItemClick(null, other, other.toLong())
        // The check is by identity, so any new Typeface instance counts as a change.
        idleUntil { page().typeface !== typeface }

        assertTrue(reader.viewModel.selectedPageInfo.value != font)
        assertTrue(page().typeface !== typeface)
    }
}
