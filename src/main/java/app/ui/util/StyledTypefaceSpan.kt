/*
 * A TypefaceSpan that puts a given Typeface object on both the draw paint and the measure paint.
 * It fakes any bold or italic that the paint's previous typeface had but the new one lacks.
 */
package app.ui.util

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class StyledTypefaceSpan : TypefaceSpan {
    private val typeface: Typeface

    constructor(family: String?, typeface: Typeface) : super(family) {
        this.typeface = typeface
    }

    override fun updateDrawState(ds: TextPaint) {
        applyStyle(ds)
    }

    /**
     * Measuring and drawing share applyStyle, so the measured widths match the glyphs drawn.
     */
    override fun updateMeasureState(paint: TextPaint) {
        applyStyle(paint)
    }

    private fun applyStyle(paint: TextPaint) {
        val oldStyle = paint.typeface?.style ?: 0

        // Styles the current paint asks for that the span's typeface lacks are faked
        val fake = oldStyle and typeface.style.inv()
        // Example: the old style is BOLD_ITALIC (3) and the span typeface is BOLD (1), so fake = 3
        // and not 1 = 2. Only italic is faked. The infix and binds tighter than !=.
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }

        if (fake and Typeface.ITALIC != 0) {
            // A negative skew slants the glyph tops to the right.
            paint.textSkewX = -0.25f
        }

        paint.typeface = typeface
    }
}
