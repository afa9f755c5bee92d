/*
 * Supplies the SearchKeywordDao binding by resolving GrandDatabase from the Koin scope and
 * returning the DAO that its getSearchDao method provides.
 */
package app.di

import app.cache.search.SearchKeywordDao
import my.gardatra.grandlibrary.data.room.GrandDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GrandDatabaseDefinition : (Scope, ParametersHolder) -> SearchKeywordDao {
    override fun invoke(scope: Scope, params: ParametersHolder): SearchKeywordDao {
        return scope.get<GrandDatabase>().getSearchDao()
    }
}
