/*
 * Creates FetchUserDataUseCase around the UserDataSyncDataSourceHolder looked up from the Koin
 * scope, naming that type explicitly instead of leaving it to inference.
 */
package app.di

import app.data.UserDataSyncDataSourceHolder
import app.usersync.FetchUserDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReaderSettingsDefinition : (Scope, ParametersHolder) -> FetchUserDataUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder) = FetchUserDataUseCase(
        scope.get<UserDataSyncDataSourceHolder>())
}
