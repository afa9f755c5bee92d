/*
 * Sends text-highlight operations to addTextHighlightSync on the holder's data source; the Result
 * carries only a Boolean, not a list of returned operations.
 */
package app.usersync

import app.data.Result
import app.data.UserDataSyncDataSourceHolder

class ClearUserDataUseCase (
    private val userDataSyncRepository: UserDataSyncDataSourceHolder
){

    suspend fun clear(
        authToken: String,
        operations: List<sync.operations.AddTextHighlightSyncOperations>,
        lastSyncTimestamp: Long,
        macId: String
    ): Result<Boolean> = userDataSyncRepository.userDataSyncDataSource.addTextHighlightSync(authToken, operations, lastSyncTimestamp, macId)
}
