/*
 * Creates a NoteCache with one dependency resolved from the Koin scope by its inferred type.
 */
package app.di

import app.book.NoteCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NoteCacheDefinition : (Scope, ParametersHolder) -> NoteCache {
    override fun invoke(scope: Scope, params: ParametersHolder) = NoteCache(scope.get())
}
