/*
 * Creates a LoginCache with one dependency resolved from the Koin scope by its inferred type.
 */
package app.di

import app.book.LoginCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoginCacheDefinition : (Scope, ParametersHolder) -> LoginCache {
    override fun invoke(scope: Scope, params: ParametersHolder) = LoginCache(scope.get())
}
