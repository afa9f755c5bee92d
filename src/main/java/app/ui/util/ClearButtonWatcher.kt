/*
 * Keeps the clear button of an EditText in step with its text. After each edit it passes the field
 * and its three drawables to updateClearDrawable.
 */
package app.ui.util

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class ClearButtonWatcher(
    val editText: EditText,
    val iconOn: Drawable,
    val iconOff: Drawable?,
    val iconFocused: Drawable?
) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The before and on hooks are empty, so the drawables are recomputed only once the edit
        // has been applied.
        updateClearDrawable(editText, iconOn, iconOff, iconFocused)
    }
}
