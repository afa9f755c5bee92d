/*
 * Passes favorite/follow operations with token, last sync timestamp and macId to
 * favoriteFollowSync on the holder's data source and returns that Result unchanged.
 */
package app.usersync

import app.data.Result
import app.data.UserDataSyncDataSourceHolder

class SaveUserDataUseCase(
    private val userDataSyncRepository: UserDataSyncDataSourceHolder
) {

    suspend fun save(
        authToken: String,
        operations: List<sync.operations.FavoriteFollowSyncOperations>,
        lastSyncTimestamp: Long,
        macId: String
    ): Result<List<sync.operations.SyncOperations>> = userDataSyncRepository.userDataSyncDataSource.favoriteFollowSync(authToken, operations, lastSyncTimestamp, macId)
}
