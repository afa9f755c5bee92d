/*
 * A function object that reads a Long through getLong, falling back to defValue.
 */
package app.ui.util

import android.content.SharedPreferences

object SharedPrefsGetLong : (SharedPreferences, String?, Long) -> Long {
    override fun invoke(prefs: SharedPreferences, key: String?, defValue: Long) =
        prefs.getLong(key, defValue)
}
