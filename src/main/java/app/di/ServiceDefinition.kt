/*
 * Koin definition: resolves LanguageRepository from the scope and returns a new
 * GetLanguageUseCase, the one OkHttpClientDefinition reads the current language from.
 */
package app.di

import app.language.usecase.GetLanguageUseCase
import app.language2.LanguageRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceDefinition : (Scope, ParametersHolder) -> GetLanguageUseCase {
    override operator fun invoke(scope: Scope, p1: ParametersHolder): GetLanguageUseCase =
        GetLanguageUseCase(scope.get<LanguageRepository>())

}
