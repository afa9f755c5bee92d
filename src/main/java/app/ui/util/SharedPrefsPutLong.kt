/*
 * Writes a Long through putLong and returns the editor; nothing persists until commit or apply.
 */
package app.ui.util

import android.content.SharedPreferences

object SharedPrefsPutLong : (SharedPreferences.Editor, String?, Long) -> SharedPreferences.Editor {
    override fun invoke(editor: SharedPreferences.Editor, key: String?, value: Long): SharedPreferences.Editor =
        editor.putLong(key, value)
}
