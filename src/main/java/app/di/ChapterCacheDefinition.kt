/*
 * Creates a ChapterCache with one dependency resolved from the Koin scope by its inferred type.
 */
package app.di

import app.book.ChapterCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChapterCacheDefinition : (Scope, ParametersHolder) -> ChapterCache {
    override fun invoke(scope: Scope, params: ParametersHolder) = ChapterCache(scope.get())
}
