/*
 * Writes a Boolean through putBoolean and returns the editor for chaining; nothing persists until
 * commit or apply.
 */
package app.ui.util

import android.content.SharedPreferences

object SharedPrefsPutBoolean : (SharedPreferences.Editor, String?, Boolean) -> SharedPreferences.Editor {
    override fun invoke(editor: SharedPreferences.Editor, key: String?, value: Boolean): SharedPreferences.Editor =
        editor.putBoolean(key, value)
}
