/*
 * Handles a tap on the search start button. The view argument is ignored and the constructor's
 * editText is used.
 */
package app.ui.util

import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.EditText

class StartSearchListener(
    private val editText: EditText,
    private val onEmpty: (() -> Unit)?,
    private val onStart: (() -> Unit)?,
    private val startIcon: Drawable,
    private val endIcon: Drawable?,
    private val clearIcon: Drawable?
) : (EditText) -> Unit {
    override fun invoke(view: EditText) {
        // With empty text only onEmpty runs. Otherwise the text is cleared, the drawables are
        // updated and focus is taken before onStart.
        if (editText.text.isEmpty()) {
            onEmpty?.invoke()
        } else {
            editText.text.clear()
            updateClearDrawable(editText, startIcon, endIcon, clearIcon)
            editText.requestFocus()
            onStart?.invoke()
            Log.d("search", "start clicked")
        }
    }
}
