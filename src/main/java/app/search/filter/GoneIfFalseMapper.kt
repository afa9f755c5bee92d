/*
 * Maps true to View.VISIBLE and false to View.GONE, which also frees the view's layout space.
 */
package app.search.filter

import android.view.View
import androidx.arch.core.util.Function

class GoneIfFalseMapper : Function<Boolean, Int> {

    override fun apply(input: Boolean): Int {
        return if (input) View.VISIBLE else View.GONE
    }
}
