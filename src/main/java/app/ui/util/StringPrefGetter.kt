/*
 * SharedPreferences.getString as a function reference, usable as a PreferenceDelegate getter.
 */
package app.ui.util

import android.content.SharedPreferences

val StringPrefGetter = SharedPreferences::getString
