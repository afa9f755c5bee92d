/*
 * Koin definition: resolves UserRepository from the scope and returns a new AuthRepositoryAdapter
 * wrapping it, without reading the passed parameters.
 */
package app.di

import app.data.UserRepository
import auth.holders.AuthRepositoryAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClientWrapperDefinition : (Scope, ParametersHolder) -> AuthRepositoryAdapter {
    override operator fun invoke(scope: Scope, p1: ParametersHolder): AuthRepositoryAdapter =
        AuthRepositoryAdapter(scope.get<UserRepository>())

}
