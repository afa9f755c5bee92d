/*
 * Single key whose string form is its name lowercased without depending on the device locale.
 */
package app.data.enums

import java.util.Locale

enum class TranslationKey {
    TRANSLATIONS;

    override fun toString(): String {
        return name.lowercase(Locale.US)
    }
}
