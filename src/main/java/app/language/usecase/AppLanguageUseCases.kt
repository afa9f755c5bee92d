package app.language.usecase

import app.language2.LanguageRepository

// LanguageInteractors' use cases under the names it gives them: the current language is read by
// GetLanguageUseCase and written by SetLanguageUseCase.
typealias GetCurrentAppLanguageUseCase = GetLanguageUseCase
typealias SetCurrentAppLanguageUseCase = SetLanguageUseCase

/**
 * Gives the languages the app can be shown in.
 */
class GetAppLanguagesUseCase(val repository: LanguageRepository)
