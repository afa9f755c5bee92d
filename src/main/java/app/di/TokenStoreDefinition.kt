/*
 * Creates a TokenStore with one dependency resolved from the Koin scope by its inferred type.
 */
package app.di

import app.book.TokenStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TokenStoreDefinition : (Scope, ParametersHolder) -> TokenStore {
    override fun invoke(scope: Scope, params: ParametersHolder) = TokenStore(scope.get())
}
