/*
 * Bundles the three language use cases so LanguageViewModel receives them as one constructor
 * argument.
 */
package app.settings.languages

import app.language.usecase.GetAppLanguagesUseCase
import app.language.usecase.GetCurrentAppLanguageUseCase
import app.language.usecase.SetCurrentAppLanguageUseCase

data class LanguageInteractors(
    val getAppLanguages: GetAppLanguagesUseCase,
    val getCurrentAppLanguage: GetCurrentAppLanguageUseCase,
    val setCurrentAppLanguage: SetCurrentAppLanguageUseCase
)
