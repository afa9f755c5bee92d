/*
 * Builds LanguageInteractors from three scope lookups, whose types Koin infers from the
 * constructor's parameters, one resolution per argument in order.
 */
package app.di

import app.settings.languages.LanguageInteractors
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReaderUseCaseDefinition: (Scope, ParametersHolder) -> LanguageInteractors {
    override fun invoke(scope: Scope, params: ParametersHolder) = LanguageInteractors(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
