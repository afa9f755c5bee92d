/*
 * Returns the current language string straight from the injected LanguageRepository.
 */
package app.language.usecase

import app.language2.LanguageRepository

class GetLanguageUseCase(
    private val languageRepository: LanguageRepository
) {
    fun getLanguage(): String  = languageRepository.getLanguage()
}
