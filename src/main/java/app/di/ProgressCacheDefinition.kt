/*
 * Creates a DownloadBooksRepository from one dependency fetched from the scope, with its type
 * inferred from the constructor parameter.
 */
package app.di

import app.book.DownloadBooksRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProgressCacheDefinition : (Scope, ParametersHolder) -> DownloadBooksRepository {
    override fun invoke(scope: Scope, params: ParametersHolder) = DownloadBooksRepository(scope.get())
}
