/*
 * Supplies the SharedPreferences that PreferenceDelegate properties read and write.
 */
package app.ui.util

import android.content.SharedPreferences

interface PreferenceProvider {

    val preferences: SharedPreferences
}
