/*
 * Koin definition that assembles a CollectionDataSource from the CollectionDao and CollectionsAPI
 * resolved in the same scope, passed in constructor order, with parameters ignored.
 */
package app.di

import app.cache.queries.CollectionDao
import app.data.datasource.CollectionDataSource
import my.gardatra.grandlibrary.data.api.CollectionsAPI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CollectionRepositoryDefinition : (Scope, ParametersHolder) -> CollectionDataSource {
    override operator fun invoke(scope: Scope, p1: ParametersHolder): CollectionDataSource =
        CollectionDataSource(
            scope.get<CollectionDao>(),
            scope.get<CollectionsAPI>()
        )

}
