/*
 * Forwards comment operations to addCommentSync on the holder's data source and returns its
 * Boolean Result; UpdateUserDataUseCase makes the identical call.
 */
package app.usersync

import app.data.Result
import app.data.UserDataSyncDataSourceHolder

class DeleteUserDataUseCase(
    private val userDataSyncRepository: UserDataSyncDataSourceHolder
) {

    suspend fun delete(
        authToken: String,
        operations: List<sync.operations.AddCommentSyncOperations>,
        lastSyncTimestamp: Long,
        macId: String
    ): Result<Boolean> = userDataSyncRepository.userDataSyncDataSource.addCommentSync(authToken, operations, lastSyncTimestamp, macId)
}
