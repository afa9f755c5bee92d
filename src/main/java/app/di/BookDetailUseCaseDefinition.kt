/*
 * Builds AuthenticationInteractions from fifteen AuthRepository holder objects, each fetched from
 * the Koin scope under its own type.
 */
package app.di

import auth.holders.AuthRepositoryAdapter
import auth.holders.AuthRepositoryBox
import auth.holders.AuthRepositoryBridge
import auth.holders.AuthRepositoryCarrier
import auth.holders.AuthRepositoryConnector
import auth.holders.AuthRepositoryGateway
import auth.holders.AuthRepositoryHandle
import auth.holders.AuthRepositoryHolder
import auth.holders.AuthRepositoryKeeper
import auth.holders.AuthRepositoryLink
import auth.holders.AuthRepositoryOwner
import auth.holders.AuthRepositoryPort
import auth.holders.AuthRepositoryRef
import auth.holders.AuthRepositoryStore
import auth.holders.AuthRepositoryTie
import app.interactions.AuthenticationInteractions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing the plain function type (Scope, ParametersHolder) -> T lets this object be passed
 * where Koin expects a definition, because Kotlin treats that type and Scope.(ParametersHolder) ->
 * T as interchangeable.
 */
object BookDetailUseCaseDefinition : (Scope, ParametersHolder) -> AuthenticationInteractions {
    /**
     * Each argument is looked up by an explicit type, so each of these fifteen types needs a
     * definition in the scope or resolution fails. The type named in each slot must also match the
     * constructor parameter in that position, or the call will not compile.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = AuthenticationInteractions(
        scope.get<AuthRepositoryRef>(),
        scope.get<AuthRepositoryHandle>(),
        scope.get<AuthRepositoryBox>(),
        scope.get<AuthRepositoryConnector>(),
        scope.get<AuthRepositoryBridge>(),
        scope.get<AuthRepositoryKeeper>(),
        scope.get<AuthRepositoryStore>(),
        scope.get<AuthRepositoryOwner>(),
        scope.get<AuthRepositoryHolder>(),
        scope.get<AuthRepositoryCarrier>(),
        scope.get<AuthRepositoryAdapter>(),
        scope.get<AuthRepositoryLink>(),
        scope.get<AuthRepositoryGateway>(),
        scope.get<AuthRepositoryTie>(),
        scope.get<AuthRepositoryPort>(),
    )
}
