/*
 * A SeekBar that draws a tick at each step from 0 to max. Steps above the progress use
 * tickAheadDrawable, and steps below it use tickBehindDrawable. Both drawables are set in init
 * from styled attributes. The behind drawable is an explicit drawable, or the ahead drawable
 * tinted with a colour, or else the ahead drawable itself. onDraw moves the canvas to the first
 * tick and steps along the track, mirrored in right-to-left layouts.
 */
package my.gardatra.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatSeekBar
import com.ketabonline.R

class TickSeekBar(
    context: Context,
    attrs: AttributeSet?
) : AppCompatSeekBar(context, attrs) {

    var tickBehindDrawable: Drawable? = null
    var tickAheadDrawable: Drawable? = null

    init {

        val a = context.obtainStyledAttributes(
            attrs, R.styleable.TickSeekBar, 0, 0
        )
        try {
            tickAheadDrawable = a.getDrawable(0)
            val overlayColorBehind =
                a.getColor(1, -1)
            val overlayDrawableBehind: Drawable?
            overlayDrawableBehind =
                a.getDrawable(2)
            if (overlayDrawableBehind != null) {
                tickBehindDrawable = overlayDrawableBehind
            } else if (overlayColorBehind != -1) {
                // This second getDrawable call returns a separate Drawable object, which takes the
                // tint.
                val d: Drawable? =
                    a.getDrawable(0)
                if (d != null) {
                    d.colorFilter = PorterDuffColorFilter(
                        overlayColorBehind,
                        PorterDuff.Mode.SRC_IN
                    )
                }
                tickBehindDrawable = d
            } else {
                tickBehindDrawable = tickAheadDrawable
            }
        } finally {
            // The finally block recycles the TypedArray even if reading an attribute throws.
            a.recycle()
        }
    }

    private fun setDrawableBounds(drawable: Drawable) {
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        // Centres the drawable on the origin: width 10 gives -5..5. An unknown size (-1) gives a
        // 2-pixel box.
        val offX = if (width >= 0) width / 2 else 1
        val offY = if (height >= 0) height / 2 else 1
        drawable.setBounds(-offX, -offY, offX, offY)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val tickAhead = tickAheadDrawable ?: return

        val max = max
        // Ticks are skipped when max is 0 or 1.
        if (max <= 1) return

        val thumbWidth = thumb.intrinsicWidth
        val halfThumbWidth = thumbWidth / 2
        if (canvas == null) return

        val saveCount = canvas.save()
        // X position of the thumb centre at progress 0, measured from the right edge in RTL.
        val tickStart: Float = if (layoutDirection == View.LAYOUT_DIRECTION_RTL)
            (width - (paddingRight - thumbOffset + halfThumbWidth)).toFloat()
        else (paddingLeft - thumbOffset + halfThumbWidth).toFloat()

        canvas.translate(tickStart, (height / 2).toFloat())
        val barLength: Int = width - paddingLeft - paddingRight
        // Steps split the thumb centre's travel evenly. For example, width 300, padding 20 each,
        // thumbOffset 10, thumb 20 and max 10 give (260+20-20)/10 = 26 px.
        var stepWidth = (barLength + 2 * thumbOffset - 2 * halfThumbWidth).toFloat() / max
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            stepWidth = -stepWidth
        }

        setDrawableBounds(tickAhead)
        tickBehindDrawable?.let { setDrawableBounds(it) }
        var i = 0
        // the tick under the current progress is not drawn
        while (i <= max) {
            // When tickBehindDrawable is null, steps below the progress fall back to tickAhead.
            val d: Drawable? =
                if (i < progress) tickBehindDrawable else null
            if (i > progress) {
                tickAhead.draw(canvas)
            } else if (i < progress) {
                d?.draw(canvas)
                    ?: tickAhead.draw(canvas)
            }
            canvas.translate(stepWidth, 0f)
            i++
        }
        // Undoes the translations so later drawing is not offset.
        canvas.restoreToCount(saveCount)
    }

}
