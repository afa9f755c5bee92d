/*
 * Sends add/edit-collection operations, whose type comes from the domain syncOperations package
 * rather than sync.operations, to addEditCollectionSync and returns that Result unchanged.
 */
package app.usersync

import app.data.Result
import app.data.UserDataSyncDataSourceHolder

class GetUserDataUseCase(
    private val userDataSyncRepository: UserDataSyncDataSourceHolder
) {

    suspend fun get(
        authToken: String,
        operations: List<my.gardatra.core.domain.syncOperations.AddEditCollectionSyncOperations>,
        lastSyncTimestamp: Long,
        macId: String
    ): Result<List<sync.operations.SyncOperations>> = userDataSyncRepository.userDataSyncDataSource.addEditCollectionSync(authToken, operations, lastSyncTimestamp, macId)
}
