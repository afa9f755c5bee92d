/*
 * Maps a language code to its name in the default locale.
 */
package app.settings.languages

import androidx.arch.core.util.Function
import java.util.Locale

class LanguageNameMapper : Function<String?, String> {
    override fun apply(input: String?): String {
        return Locale(input).displayLanguage
    }
}
