/*
 * Resolves a color resource id to a color int through ContextCompat, using the held context.
 */
package app.ui.util

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class ColorResolver(val context: Context) {

    fun getColor(@ColorRes id: Int): Int{
        return ContextCompat.getColor(context, id)
    }
}
