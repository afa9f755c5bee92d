/*
 * Implements LanguageRepository on top of AppPreferences, reading and writing the chosen code in
 * currentLanguageCode.
 */
package app.language

import app.language2.LanguageRepository
import app.settings2.AppPreferences

class LanguagePreferences(private val applicationPreferences: AppPreferences): LanguageRepository {

    private val defaultLanguage = "ar"

    /**
     * When no code is stored yet, for example before any setLanguage call, this returns "ar".
     */
    override fun getLanguage(): String = applicationPreferences.currentLanguageCode ?: defaultLanguage

    override fun getSupportedLanguages(): List<String> = listOf("ar", "en" , "ur")

    override fun setLanguage(languageCode: String) {
        applicationPreferences.currentLanguageCode = languageCode
    }
}
