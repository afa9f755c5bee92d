/*
 * Passes bookmark-add operations, auth token, last sync timestamp and macId straight to the
 * holder's data source addBookmarkSync and returns its Result of SyncOperations unchanged.
 */
package app.usersync

import app.data.Result
import app.data.UserDataSyncDataSourceHolder

class AddUserDataUseCase(
    private val userDataSyncRepository: UserDataSyncDataSourceHolder
){

    suspend fun add(
        authToken: String,
        operations: List<sync.operations.AddBookmarkSyncOperations>,
        lastSyncTimestamp: Long,
        macId: String
    ): Result<List<sync.operations.SyncOperations>> = userDataSyncRepository.userDataSyncDataSource.addBookmarkSync(authToken, operations, lastSyncTimestamp, macId)
}
