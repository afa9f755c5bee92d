/*
 * Animates ViewPager2 pages by shrinking and fading them as they move away from the centre, and
 * makes pages more than one width off fully transparent.
 */
package app.ui.bookdetails

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

class ScalePageTransformer: ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val w = page.width
        val h = page.height

        when {
            position < -1 -> { // [-Infinity,-1)
                page.alpha = 0f
            }

            position <= 1 -> { // [-1,1]

                // Example: position 0.1 gives scale 0.9; position 0.5 gives max(0.85, 0.5) = 0.85,
                // so scale never drops below MIN_SCALE.
                val scaleFactor = max(MIN_SCALE, 1 - abs(position))
                val vertMargin = h * (1 - scaleFactor) / 2
                val horzMargin = w * (1 - scaleFactor) / 2
                // The shift pulls a shrunken page back toward the centre, partly closing the gap
                // left by scaling it.
                page.translationX = if (position < 0) {
                    (horzMargin - vertMargin / 2)
                } else {
                    (-horzMargin + vertMargin / 2)
                }

                // Scale the page down (between MIN_SCALE and 1)
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor

                // Maps scale 0.85..1 onto alpha 0.5..1; scale 0.9 gives 0.5 + (0.05 / 0.15) × 0.5
                // ≈ 0.67.
                page.alpha = (MIN_ALPHA + (((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * (1 - MIN_ALPHA)))
            }
            else -> { // (1,+Infinity]
                page.alpha = 0f
            }
        }
    }
    companion object {
        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0.5f
    }
}
