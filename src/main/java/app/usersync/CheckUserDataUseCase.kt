/*
 * Hands read/view-book operations with token, last sync timestamp and macId to readViewBookSync on
 * the holder's data source, returning that Result list without changes.
 */
package app.usersync

import app.data.Result
import app.data.UserDataSyncDataSourceHolder

class CheckUserDataUseCase(
    private val userDataSyncRepository: UserDataSyncDataSourceHolder

) {

    suspend fun syncData(
        authToken: String,
        operations: List<sync.operations.ReadViewBookSyncOperations>,
        lastSyncTimestamp: Long,
        macId: String
    ): Result<List<sync.operations.SyncOperations>> = userDataSyncRepository.userDataSyncDataSource.readViewBookSync(authToken, operations, lastSyncTimestamp, macId)
}
