package app.di

import my.gardatra.grandlibrary.data.room.GrandDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Typed as Any, so callers must cast the download DAO.
 */
object DaoDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, p1: ParametersHolder): Any =
        scope.get<GrandDatabase>().getDownloadDao()

}
