/*
 * Builds a LoginViewModel from two scope lookups, each typed by inference from the matching
 * constructor parameter.
 */
package app.di

import app.ui.auth.login.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LibraryViewModelDefinition : (Scope, ParametersHolder) -> LoginViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = LoginViewModel(
        scope.get(),
        scope.get()
    )
}
