/*
 * Creates a ShelfCache with one dependency resolved from the Koin scope by its inferred type.
 */
package app.di

import app.book.ShelfCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShelfCacheDefinition : (Scope, ParametersHolder) -> ShelfCache {
    override fun invoke(scope: Scope, params: ParametersHolder) = ShelfCache(scope.get())
}
