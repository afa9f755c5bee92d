/*
 * A function object that reads an Int, returning defValue when absent.
 */
package app.ui.util

import android.content.SharedPreferences

object SharedPrefsGetInt : (SharedPreferences, String?, Int) -> Int {
    override fun invoke(prefs: SharedPreferences, key: String?, defValue: Int) =
        prefs.getInt(key, defValue)
}
