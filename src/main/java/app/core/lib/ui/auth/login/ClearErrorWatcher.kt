package app.core.lib.ui.auth.login

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/**
 * Clears the error shown on the given TextInputLayout as soon as its field is typed in.
 */
class ClearErrorWatcher(private val layout: TextInputLayout?) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        layout?.error = null
    }

    override fun afterTextChanged(s: Editable?) {}
}
