package app.language2

import java.util.Locale

/**
 * Module-wide holder; reading either field before assignment throws
 * UninitializedPropertyAccessException.
 */
internal object LanguageStore {
    lateinit var repository: LanguageRepository
    lateinit var locale: Locale
}
