/*
 * A function object that reads a Boolean through getBoolean, falling back to defValue.
 */
package app.ui.util

import android.content.SharedPreferences

object SharedPrefsGetBoolean : (SharedPreferences, String?, Boolean) -> Boolean {
    override fun invoke(prefs: SharedPreferences, key: String?, defValue: Boolean) =
        prefs.getBoolean(key, defValue)
}
