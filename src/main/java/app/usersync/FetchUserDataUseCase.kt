package app.usersync

import app.data.UserDataSyncDataSourceHolder

/**
 * Keeps the sync holder as a property but defines no methods.
 */
class FetchUserDataUseCase(
    private val userDataSyncRepository: UserDataSyncDataSourceHolder
){
}
