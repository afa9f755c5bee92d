/*
 * Two transition directions, each returning its label from string resources; any new constant
 * needs its own branch.
 */
package app.reader.controls

import android.content.Context
import com.ketabonline.R

enum class TransitionType {
    HORIZONTAL, VERTICAL;

    fun getDisplayName(c: Context): String {
        return when (this) {
            HORIZONTAL -> c.getString(R.string.transition_horizontal)
            VERTICAL -> c.getString(R.string.transition_vertical)
        }
    }
}
