/*
 * Passes download sync operations with token, last sync timestamp and macId to downloadSync on the
 * holder's data source, returning its Result list of SyncOperations.
 */
package app.usersync

import app.data.Result
import app.data.UserDataSyncDataSourceHolder

class FetchUserDataUseCase(
    private val userDataSyncRepository: UserDataSyncDataSourceHolder
){

    suspend fun fetch(
        authToken: String,
        operations: List<sync.operations.DownloadSyncOperation>,
        lastSyncTimestamp: Long,
        macId: String
    ): Result<List<sync.operations.SyncOperations>> = userDataSyncRepository.userDataSyncDataSource.downloadSync(authToken, operations, lastSyncTimestamp, macId)
}
