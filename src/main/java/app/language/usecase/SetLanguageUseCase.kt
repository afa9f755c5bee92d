/*
 * Exposes its LanguageRepository as a public property and declares no functions.
 */
package app.language.usecase

import app.language2.LanguageRepository

class SetLanguageUseCase(
    val repository: LanguageRepository
) {
}
