package app.reader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

/**
 * Class BackgroundImageSpan.
 * Responsible for drawing a background behind an image span.
 * Can make a background for each image behind the span.
 */
class BackgroundImageSpan(
    context: Context,
    resourceId: Int,
    private val color: Int // Background color drawn behind the image
) : ImageSpan(context, resourceId) {

    // Weak reference to the cached drawable
    private var cachedDrawableRef: WeakReference<Drawable>? = null

    // Padding for the background rectangle
    private val padding = 8

    // Paint object for drawing the background rectangle
    private val paint = Paint().apply {
        // The qualifier is needed because inside apply a bare color refers to the Paint's own
        // color property, not the constructor argument.
        color = this@BackgroundImageSpan.color
    }

    // Temporary Rect object used during drawing
    private val drawRect = Rect()

    /**
     * Property returning the cached drawable, loading it again once the weak reference is cleared.
     *
     * @return Cached drawable, or null if none is available.
     */
    val cachedDrawable: Drawable?
        get() {
            // The drawable is held weakly. Once it is collected, it is loaded again through
            // getDrawable() on next use.
            var drawable = cachedDrawableRef?.get()
            if (drawable == null) {
                drawable = getDrawable()
                cachedDrawableRef = WeakReference(drawable)
            }
            return drawable
        }

    /**
     * Override method to draw the background and the image span.
     *
     * @param canvas The canvas to draw on.
     * @param text The text content.
     * @param start Start index.
     * @param end End index.
     * @param x X-coordinate.
     * @param top Top coordinate.
     * @param y Y-coordinate.
     * @param bottom Bottom coordinate.
     * @param paint The paint used for drawing.
     */
    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // Get the cached drawable
        val drawable = cachedDrawable
        drawable?.let {
            // save/restore keeps the translation below from affecting later drawing on this
            // canvas.
            canvas.save()
            // Calculate transY and startX for drawing background
            val transY: Int
            val startX: Int
            // transY shifts the image by half of (height − descent + ascent). Example: bottom 100,
            // bounds bottom 48, height 48, ascent −28 and descent 8 give 100 − 48 + 6 = 58.
            val height = drawable.intrinsicHeight
            val d = paint.fontMetricsInt.ascent
            val ll = paint.fontMetricsInt.descent

            // Calculate the transformation Y coordinate
            transY = bottom - drawable.bounds.bottom + (height - ll + d) / 2

            // Set the X-coordinate for drawing the background
            startX = x.toInt()

            // Calculate the right coordinate for the background rectangle
            val endX = (x + drawable.bounds.width().toFloat() + padding * 2).toInt()

            // Update the drawRect for drawing the background
            drawRect.left = startX
            // The background fills the full line height, not just the image.
            drawRect.top = top
            drawRect.bottom = bottom
            drawRect.right = endX

            // Draw the background rectangle
            canvas.drawRect(drawRect, this.paint)

            // Translate the canvas to the correct position for drawing the image
            canvas.translate(x + padding, transY.toFloat())

            // Draw the image
            drawable.draw(canvas)

            // Restore the canvas to its original state
            canvas.restore()
        }
    }

    /**
     * Override method to get the size of the span.
     *
     * @param paint The paint used for sizing.
     * @param text The text content.
     * @param start Start index.
     * @param end End index.
     * @param fmi Font metrics information.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        // With no drawable the span takes no width, and draw() paints nothing.
        val drawable = cachedDrawable
        return if (drawable == null) {
            0
        } else {
            // Width is bounds.right plus 8 padding on each side. For a 24-wide drawable at left 0
            // that is 40, matching endX in draw().
            val rect = drawable.bounds

            // Update the font metrics information if provided
            fmi?.let {
                // The text's own metrics are copied, so the icon does not change the line height
                // whatever its size.
                val metrics = paint.fontMetricsInt
                it.ascent = metrics.ascent
                it.descent = metrics.descent
                it.top = metrics.top
                it.bottom = metrics.bottom
            }

            // Calculate the total width including padding
            rect.right + padding * 2
        }
    }
}
