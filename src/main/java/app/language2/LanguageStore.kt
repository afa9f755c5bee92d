package app.language2

import java.util.Locale

/**
 * Module-wide holder; reading either field before assignment throws
 * UninitializedPropertyAccessException.
 */
internal object LanguageStore {
    lateinit var repository: LanguageRepository
    var locale: Locale? = null

    /** The language of the book opened last (set by the screens that open the reader). */
    val language: Locale? get() = locale
    val provider: LanguageRepository? get() = if (::repository.isInitialized) repository else null
}
