/*
 * Creates SaveUserDataUseCase with one dependency pulled from the Koin scope, whose lookup type
 * comes from the constructor signature.
 */
package app.di

import app.usersync.SaveUserDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NetworkMonitorDefinition : (Scope, ParametersHolder) -> SaveUserDataUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder) = SaveUserDataUseCase(scope.get())
}
