package app.usersync

import app.data.UserDataSyncDataSourceHolder

/**
 * Keeps the sync holder as a property but defines no methods.
 */
class AddUserDataUseCase(
    private val userDataSyncRepository: UserDataSyncDataSourceHolder
){
}
