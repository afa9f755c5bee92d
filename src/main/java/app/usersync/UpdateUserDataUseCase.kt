package app.usersync

import app.data.UserDataSyncDataSourceHolder

/**
 * The holder has no val, so it is a constructor parameter only and is not stored.
 */
class UpdateUserDataUseCase(
    userDataSyncRepository: UserDataSyncDataSourceHolder
){
}
