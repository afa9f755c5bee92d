/*
 * Creates a LanguageViewModel from one dependency, resolved from the Koin scope by the constructor
 * parameter's inferred type.
 */
package app.di

import app.settings.languages.LanguageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReaderViewModelDefinition : (Scope, ParametersHolder) -> LanguageViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = LanguageViewModel(
        scope.get()
    )
}
