/*
 * Makes one suspend call, forwarding bookmark-add operations with token, timestamp and macId to
 * addBookmarkSync, the same target AddUserDataUseCase uses.
 */
package app.usersync

import app.data.Result
import app.data.UserDataSyncDataSourceHolder

class ObserveUserDataUseCase(
    private val userDataSyncRepository: UserDataSyncDataSourceHolder
) {

    suspend fun observe(
        authToken: String,
        operations: List<sync.operations.AddBookmarkSyncOperations>,
        lastSyncTimestamp: Long,
        macId: String
    ): Result<List<sync.operations.SyncOperations>> = userDataSyncRepository.userDataSyncDataSource.addBookmarkSync(authToken, operations, lastSyncTimestamp, macId)
}
