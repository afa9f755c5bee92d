/*
 * Creates a DownloadManager from one dependency that Koin looks up in the scope by its inferred
 * type.
 */
package app.di

import app.collection.flow.DownloadManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadManagerDefinition : (Scope, ParametersHolder) -> DownloadManager {
    override fun invoke(scope: Scope, params: ParametersHolder) = DownloadManager(scope.get())
}
