/*
 * A callable that ignores the view it receives, runs onEnd if one is set, and logs the click.
 */
package app.ui.util

import android.util.Log
import android.widget.EditText

class EndSearchListener(
    private val onEnd: (() -> Unit)?
) : (EditText) -> Unit {
    override fun invoke(view: EditText) {
        onEnd?.invoke()
        Log.d("search", "end clicked")
    }
}
