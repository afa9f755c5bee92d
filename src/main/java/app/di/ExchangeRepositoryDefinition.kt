/*
 * Koin definition: resolves UserRepository from the scope and returns a new AuthRepositoryLink
 * around it, ignoring passed parameters.
 */
package app.di

import app.data.UserRepository
import auth.holders.AuthRepositoryLink
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ExchangeRepositoryDefinition : (Scope, ParametersHolder) -> AuthRepositoryLink {
    override operator fun invoke(scope: Scope, p1: ParametersHolder): AuthRepositoryLink =
        AuthRepositoryLink(scope.get<UserRepository>())

}
