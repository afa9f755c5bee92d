/*
 * Holds one cover Bitmap for the whole process; GradientCoverDrawable fills it on its first
 * decode.
 */
package app.ui.util

import android.graphics.Bitmap

object CoverImageHolder {
    var coverImage: Bitmap? = null
}
