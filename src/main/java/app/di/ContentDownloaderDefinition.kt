/*
 * Builds a ContentDownloader around one dependency, fetched from the Koin scope by the type its
 * constructor declares.
 */
package app.di

import app.collection.flow.ContentDownloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContentDownloaderDefinition : (Scope, ParametersHolder) -> ContentDownloader {
    override fun invoke(scope: Scope, params: ParametersHolder) = ContentDownloader(scope.get())
}
