/*
 * Writes an Int through putInt and returns the editor; nothing persists until commit or apply.
 */
package app.ui.util

import android.content.SharedPreferences

object SharedPrefsPutInt : (SharedPreferences.Editor, String?, Int) -> SharedPreferences.Editor {
    override fun invoke(editor: SharedPreferences.Editor, key: String?, value: Int): SharedPreferences.Editor =
        editor.putInt(key, value)
}
