/*
 * Creates a HistoryCache from one dependency resolved from the Koin scope by its inferred type.
 */
package app.di

import app.book.HistoryCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HistoryCacheDefinition : (Scope, ParametersHolder) -> HistoryCache {
    override fun invoke(scope: Scope, params: ParametersHolder) = HistoryCache(scope.get())
}
