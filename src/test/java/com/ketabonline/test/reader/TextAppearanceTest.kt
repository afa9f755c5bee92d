package com.ketabonline.test.reader

import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.settings2.BookPreferences
import com.ketabonline.R
import org.junit.After
import org.junit.Assert.assertEquals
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
        val before = BookPreferences(app).bookTextSizeIndex

        reader.onOptionsItemSelected(RoboMenuItem(R.id.action_text_appearance))
        idleUntil { reader.childFragmentManager.findFragmentByTag("TextAppearanceDialog")?.view != null }
        val dialog = reader.childFragmentManager.findFragmentByTag("TextAppearanceDialog") as DialogFragment
        dialog.requireView().findViewById<ImageView>(R.id.btn_increaseSize).performClick()
        idleUntil { BookPreferences(app).bookTextSizeIndex != before }

        assertEquals(before + 1, BookPreferences(app).bookTextSizeIndex)
    }
}
