package app.ui.util

/** The preference delegates AppPreferences and BookPreferences declare their keys with. */
fun booleanPreference(key: String, defaultValue: Boolean) =
    PreferenceDelegate(key, defaultValue, SharedPrefsGetBoolean, SharedPrefsPutBoolean)

fun intPreference(key: String, defaultValue: Int) =
    PreferenceDelegate(key, defaultValue, SharedPrefsGetInt, SharedPrefsPutInt)

fun longPreference(key: String, defaultValue: Long = 0L) =
    PreferenceDelegate(key, defaultValue, SharedPrefsGetLong, SharedPrefsPutLong)

fun stringPreference(key: String, defaultValue: String? = null) =
    PreferenceDelegate(key, defaultValue, StringPrefGetter, StringPrefSetter)
