/*
 * Checks the app's Arabic text, keyword-marking, span, volume-title, input-validation, typeface
 * and data-binding helpers under Robolectric. Every test builds its own strings, views or view
 * model from the application context and asserts exact results, so no state passes from one test
 * to another and their order does not matter.
 */
package com.ketabonline.test.ui

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.books.SortField
import app.books.filter.SortViewModel
import app.ui.binding.SortOptionsBinding
import android.text.style.BackgroundColorSpan
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.ui.util.ForbiddenCharFilter
import app.ui.util.InputHelper
import app.ui.util.StyledTypefaceSpan
import app.ui.util.applySpan
import app.ui.util.formatVolumeNumber
import app.ui.util.highlightKeyword
import app.ui.util.normalizeArabic
import app.ui.util.removeArabicDiacritics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Plain helpers: the app's own Application (Koin start-up) is not needed.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UiUtilTest {
    /**
     * A getter, so each use asks ApplicationProvider again instead of keeping one context in a
     * field.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun arabicTextIsComparedWithoutDiacriticsAndLetterVariants() {
        assertEquals("بسم الله", "بِسْمِ اللَّهِ".removeArabicDiacritics())
        // alef forms, alef maqsura, ta marbuta, hamza seats and tatweel
        assertEquals("احمد الي مدرسه سوال", "أحمـد إلى مدرسة سؤال".normalizeArabic())
        assertEquals("ايمان", "آيمان".normalizeArabic())
    }

    @Test
    fun keywordIsMarkedInTextOnlyAndAcrossDiacritics() {
        // Both the voweled and the bare spelling are wrapped, and each keeps its own letters, so
        // matching ignores diacritics while the output keeps the text as written; the p tag and
        // its class attribute come through unchanged.
        assertEquals(
            "<p class=\"kitab\">في <keyword>كِتَاب</keyword> و<keyword>كتاب</keyword></p>",
            "<p class=\"kitab\">في كِتَاب وكتاب</p>".highlightKeyword("كتاب")
        )
        // The uppercase keyword still matches, and the marked word keeps its own lowercase, so
        // matching ignores case.
        assertEquals("<b>A <keyword>book</keyword></b>", "<b>A book</b>".highlightKeyword("BOOK"))
        // A keyword of spaces only leaves the markup unchanged.
        assertEquals("<b>text</b>", "<b>text</b>".highlightKeyword("  "))
    }

    @Test
    fun spanOutsideTheTextIsSkipped() {
        val text = SpannableStringBuilder("abcdef")
        // Of three spans on the six characters, only 1..4 lies inside the text: 4..9 runs past the
        // end and 3..2 is reversed, and applySpan skips both without throwing, so one span is left
        // and it starts at 1.
        text.applySpan(BackgroundColorSpan(0), 1, 4)
        text.applySpan(BackgroundColorSpan(0), 4, 9)
        text.applySpan(BackgroundColorSpan(0), 3, 2)
        val spans = text.getSpans(0, text.length, BackgroundColorSpan::class.java)
        assertEquals(1, spans.size)
        assertEquals(1, text.getSpanStart(spans[0]))
    }

    @Test
    fun numericPartTitlesReadAsVolumes() {
        // " 3 " is trimmed, read as a number and formatted through the volume_number string; a
        // title that is not a number comes back as is, and null gives an empty string.
        assertEquals(context.getString(com.ketabonline.R.string.volume_number, "3"), " 3 ".formatVolumeNumber(context))
        assertEquals("المقدمة", "المقدمة".formatVolumeNumber(context))
        assertEquals("", (null as String?).formatVolumeNumber(context))
    }

    @Test
    fun passwordRulesTrimAndCompare() {
        // Local helper: a fresh EditText holding the given text for each check.
        fun field(text: String) = EditText(context).apply { setText(text) }
        val helper = InputHelper.Companion
        // "  abcde  " is nine characters with its spaces but only five without them, and it fails,
        // so the surrounding spaces do not count; six letters pass hasValidLength.
        assertFalse(helper.isValidPassword(field("  abcde  ")))
        assertTrue(helper.hasValidLength(field("abcdef")))
        // Both sides are trimmed before comparing, so "secret1 " and " secret1" match.
        assertTrue(helper.passwordsMatch(field("secret1 "), field(" secret1")))
        assertFalse(helper.matches(field("secret1"), field("secret2")))
        // Trims the text and turns the Arabic-Indic digits into ASCII: " ١٢٣ " gives "123".
        assertEquals("123", helper.getText(field(" ١٢٣ ")))
    }

    @Test
    fun nameFieldKeepsOnlyTheLettersOfTheTypedRange() {
        // a keyboard hands over a part of its text, as while composing a word
        val field = EditText(context).apply { filters = arrayOf(ForbiddenCharFilter.instance) }
        // replace copies only characters 1..5 of "xab1c", that is "ab1c", so the filter sees just
        // that range; dropping the digit leaves "abc", and the leading x never reaches the field.
        field.text.replace(0, 0, "xab1c", 1, 5)
        assertEquals("abc", field.text.toString())
    }

    @Test
    fun selectionIsCountedAmongTheSameTextOnly() {
        // "a.m" at 8 is the first "a.m" of the text; "arm" does not count
        assertEquals(1, InputHelper.getSimilarityIndex(8, "a.m", "arm and a.m"))
    }

    @Test
    fun typefaceSpanMeasuresOnAPaintWithNoTypeface() {
        val paint = TextPaint()
        // An empty family name together with DEFAULT_BOLD still sets that typeface on a paint that
        // had none.
        StyledTypefaceSpan("", Typeface.DEFAULT_BOLD).updateMeasureState(paint)
        assertEquals(Typeface.DEFAULT_BOLD, paint.typeface)
    }

    @Test
    fun sortSheetBindsThroughTheMapperAndSetsTheChosenField() {
        // Inflated with no parent; the cast below fails unless the layout's generated binding
        // class is SortOptionsBinding.
        val view = LayoutInflater.from(context).inflate(com.ketabonline.R.layout.bottom_sheet_sort, null)
        val binding = DataBindingUtil.bind<ViewDataBinding>(view) as SortOptionsBinding
        val viewModel = SortViewModel().apply { sortOption.value = SortField.SCORE }
        binding.setViewModel(viewModel)
        // Applies the view model at once; without it the checks below would still see the views as
        // inflated.
        binding.executePendingBindings()
        assertTrue(binding.scoreCheck.isChecked)
        assertFalse(binding.titleCheck.isChecked)

        // The click writes back through the binding, so sortOption in the view model turns to
        // TITLE.
        binding.titleCheck.performClick()
        assertEquals(SortField.TITLE, viewModel.sortOption.value)
    }
}
