/*
 * A property delegate that stores a value in the owner's SharedPreferences under a fixed key.
 * Reads call getter with the key and the default value; writes call setter and save asynchronously
 * with apply.
 */
package app.ui.util

import android.content.SharedPreferences
import kotlin.reflect.KProperty

class PreferenceDelegate<T>(val key: String, val defaultValue: T, val getter: SharedPreferences.(name: String, defaultValue: T) -> T,
                            val setter: SharedPreferences.Editor.(name: String, defaultValue: T) -> SharedPreferences.Editor) {

    operator fun getValue(thisRef: PreferenceProvider, property: KProperty<*>): T {
        return thisRef.preferences.getter(key, defaultValue)
    }

    operator fun setValue(thisRef: PreferenceProvider, property: KProperty<*>, value: T) {
        thisRef.preferences.edit().setter(key, value).apply()
    }
}
