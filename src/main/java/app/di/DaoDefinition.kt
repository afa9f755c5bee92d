/*
 * Koin definition returning the CategoryDao obtained through getDownloadDao on the scope's
 * GrandDatabase, so it works on that same database instance.
 */
package app.di

import app.cache.category.dao.CategoryDao
import my.gardatra.grandlibrary.data.room.GrandDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DaoDefinition : (Scope, ParametersHolder) -> CategoryDao {
    override operator fun invoke(scope: Scope, p1: ParametersHolder): CategoryDao =
        scope.get<GrandDatabase>().getDownloadDao()

}
