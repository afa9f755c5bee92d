/*
 * Creates a ReviewCache from its single dependency, which Koin resolves from the scope by its
 * inferred type.
 */
package app.di

import app.book.flow.list.ReviewCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReviewCacheDefinition : (Scope, ParametersHolder) -> ReviewCache {
    override fun invoke(scope: Scope, params: ParametersHolder) = ReviewCache(scope.get())
}
