// Stand-in for the alphabet index fast-scroll RecyclerView (in.myinnos.alphabetsindexfastscrollrecycler): a
// RecyclerView that draws an index bar of its adapter's section titles (android.widget.SectionIndexer) along
// one side; touching a letter scrolls the list to the first row of that section.
package `in`.myinnos.alphabetsindexfastscrollrecycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.widget.SectionIndexer
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class IndexFastScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private val density = resources.displayMetrics.density
    private var indexBarVisible = true
    private var barWidth = 20 * density
    private var barMargin = 5 * density
    private var barCorner = 5 * density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; alpha = 153 }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.BLACK; strokeWidth = 2 * density }
    private var strokeVisible = false
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    }
    private var touchingBar = false

    fun setIndexBarVisibility(shown: Boolean) {
        indexBarVisible = shown
        invalidate()
    }

    fun setIndexBarColor(colorRes: Int) {
        barPaint.color = ContextCompat.getColor(context, colorRes).withAlpha(barPaint.alpha)
        invalidate()
    }

    fun setIndexBarStrokeVisibility(shown: Boolean) {
        strokeVisible = shown
        invalidate()
    }

    /** Width in dp. */
    fun setIndexBarStrokeWidth(width: Int) {
        strokePaint.strokeWidth = width * density
        invalidate()
    }

    fun setIndexBarStrokeColor(color: String) {
        strokePaint.color = Color.parseColor(color)
        invalidate()
    }

    fun setIndexBarTextColor(colorRes: Int) {
        textPaint.color = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    private fun Int.withAlpha(alpha: Int): Int = Color.argb(alpha, Color.red(this), Color.green(this), Color.blue(this))

    private fun sections(): List<String> =
        ((adapter as? SectionIndexer)?.sections ?: emptyArray<Any>()).map { it.toString() }

    private fun barRect(): RectF {
        val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
        val left = if (rtl) barMargin else width - barMargin - barWidth
        return RectF(left, barMargin, left + barWidth, height - barMargin)
    }

    private fun isBarShown(): Boolean = indexBarVisible && sections().isNotEmpty()

    /**
     * Only the bar and its letters are drawn. The library also shows a large preview of the
     * touched letter over the list while the bar is held, and this one never does.
     */
    override fun draw(c: Canvas) {
        super.draw(c)
        if (!isBarShown()) return
        val sections = sections()
        val bar = barRect()
        c.drawRoundRect(bar, barCorner, barCorner, barPaint)
        if (strokeVisible) c.drawRoundRect(bar, barCorner, barCorner, strokePaint)
        val slot = bar.height() / sections.size
        val baselineShift = (textPaint.descent() + textPaint.ascent()) / 2
        sections.forEachIndexed { i, title ->
            c.drawText(title, bar.centerX(), bar.top + slot * i + slot / 2 - baselineShift, textPaint)
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN && isBarShown() && barRect().contains(e.x, e.y)) return true
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> if (isBarShown() && barRect().contains(e.x, e.y)) {
                touchingBar = true
                scrollToSectionAt(e.y)
                return true
            }
            MotionEvent.ACTION_MOVE -> if (touchingBar) {
                scrollToSectionAt(e.y)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (touchingBar) {
                touchingBar = false
                return true
            }
        }
        return super.onTouchEvent(e)
    }

    /** Scrolls to the first row of the section whose letter is drawn at height y of the bar. */
    private fun scrollToSectionAt(y: Float) {
        val indexer = adapter as? SectionIndexer ?: return
        val count = sections().size
        if (count == 0) return
        val bar = barRect()
        val section = (((y - bar.top) / bar.height()) * count).toInt().coerceIn(0, count - 1)
        val position = indexer.getPositionForSection(section)
        if (position < 0) return
        val manager = layoutManager
        if (manager is LinearLayoutManager) manager.scrollToPositionWithOffset(position, 0) else scrollToPosition(position)
    }
}
