package my.gardatra.grandlibrary.app.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL
import kotlin.math.sign

/**
 * Layout to wrap a scrollable component inside a ViewPager2, so that a nested scrollable element
 * that scrolls in the same direction as the ViewPager2 can scroll before the pager takes over.
 * The scrollable element needs to be the immediate child of this host layout.
 */
class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var startX = 0f
    var startY = 0f

    init {
        ViewConfiguration.get(context).scaledTouchSlop
    }

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    /**
     * Walks up to the nearest ViewPager2 ancestor, or yields null if there is none, in which case
     * interception stays default.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val orientation = parentViewPager?.orientation ?: return super.onInterceptTouchEvent(e)

        // Deltas are measured from the down position, not from the previous move.
        if (e.action == MotionEvent.ACTION_DOWN) {
            startX = e.x
            startY = e.y
        } else if (e.action == MotionEvent.ACTION_MOVE) {

            // Check if the child view is currently scrollable in the appropriate direction
            val dx: Float = e.x - startX
            val dy: Float = e.y - startY
            val isVpHorizontal = orientation == ORIENTATION_HORIZONTAL

            val scaledDx: Float = dx
            val scaledDy: Float = dy
            // Scroll direction is the opposite of finger movement. With dx = -30 (finger moving
            // left), sign(30) = 1, so the child is asked whether it can scroll toward its end.
            val oppositeDirection =
                if (isVpHorizontal) {
                    (-scaledDx).sign.toInt()
                } else {
                    (-scaledDy).sign.toInt()
                }
            val allow = when (orientation) {
                ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(oppositeDirection) ?: false
                ORIENTATION_VERTICAL -> child?.canScrollVertically(oppositeDirection) ?: false
                else -> throw IllegalArgumentException()
            }
            // True stops the pager and every other ancestor from intercepting, so the child keeps
            // the gesture. False lets the pager take over once the child reaches its edge.
            parent.requestDisallowInterceptTouchEvent(allow)

        }

        // The host never intercepts on its own. It only steers its ancestors.
        return super.onInterceptTouchEvent(e)
    }


}
