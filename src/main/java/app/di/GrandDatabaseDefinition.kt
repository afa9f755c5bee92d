package app.di

import my.gardatra.grandlibrary.data.room.GrandDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GrandDatabaseDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * Fetches GrandDatabase from the scope and returns its searchDao(), declared only as Any.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return scope.get<GrandDatabase>().searchDao()
    }
}
