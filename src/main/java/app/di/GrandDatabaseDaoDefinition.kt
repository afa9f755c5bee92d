/*
 * Supplies the MetaInserter binding by fetching GrandDatabase from the scope and returning the
 * object its getNoteDao call gives back.
 */
package app.di

import app.cache.meta.MetaInserter
import my.gardatra.grandlibrary.data.room.GrandDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GrandDatabaseDaoDefinition : (Scope, ParametersHolder) -> MetaInserter {
    override fun invoke(scope: Scope, params: ParametersHolder): MetaInserter {
        return scope.get<GrandDatabase>().getNoteDao()
    }
}
