/*
 * Contract to set, read and list supported languages, all as plain strings.
 */
package app.language2

interface LanguageRepository {
    fun setLanguage(lang: String)
    fun getLanguage(): String
    fun getSupportedLanguages(): List<String>
}
