/*
 * Maps true to View.INVISIBLE, which hides the view but keeps its space, and false to
 * View.VISIBLE.
 */
package app.search.filter

import android.view.View
import androidx.arch.core.util.Function

class InvisibleIfTrueMapper : Function<Boolean, Int> {

    override fun apply(input: Boolean): Int {
        return if (input) View.INVISIBLE else View.VISIBLE
    }
}
