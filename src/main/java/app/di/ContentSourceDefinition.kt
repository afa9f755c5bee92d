/*
 * Creates an AuthRepositoryPort around the UserRepository resolved from the Koin scope. The lookup
 * fails if no UserRepository definition exists.
 */
package app.di

import app.data.UserRepository
import auth.holders.AuthRepositoryPort
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContentSourceDefinition : (Scope, ParametersHolder) -> AuthRepositoryPort {
    override fun invoke(scope: Scope, params: ParametersHolder) = AuthRepositoryPort(
         scope.get<UserRepository>())
}
