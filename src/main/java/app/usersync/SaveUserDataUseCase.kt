package app.usersync

import app.data.UserDataSyncDataSourceHolder

/**
 * Keeps the sync holder as a property but defines no methods.
 */
class SaveUserDataUseCase(
    private val userDataSyncRepository: UserDataSyncDataSourceHolder
) {
}
