/*
 * Editor.putString as a function reference, usable as a PreferenceDelegate setter.
 */
package app.ui.util

import android.content.SharedPreferences

val StringPrefSetter = SharedPreferences.Editor::putString
