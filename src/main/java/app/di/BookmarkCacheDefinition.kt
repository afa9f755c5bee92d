/*
 * Creates a BookmarkCache from its single dependency, which Koin resolves from the scope by the
 * constructor's parameter type.
 */
package app.di

import app.book.BookmarkCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BookmarkCacheDefinition : (Scope, ParametersHolder) -> BookmarkCache {
    override fun invoke(scope: Scope, params: ParametersHolder) = BookmarkCache(scope.get())
}
