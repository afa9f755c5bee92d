/*
 * Forwards comment operations to addCommentSync and returns its Boolean Result;
 * DeleteUserDataUseCase sends the same operation type to the same method.
 */
package app.usersync

import app.data.Result
import app.data.UserDataSyncDataSourceHolder

class UpdateUserDataUseCase(
    private val userDataSyncRepository: UserDataSyncDataSourceHolder
){

    suspend fun update(
        authToken: String,
        operations: List<sync.operations.AddCommentSyncOperations>,
        lastSyncTimestamp: Long,
        macId: String
    ): Result<Boolean> = userDataSyncRepository.userDataSyncDataSource.addCommentSync(authToken, operations, lastSyncTimestamp, macId)
}
