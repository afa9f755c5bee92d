/*
 * Forwards set-books-collection operations, typed from the domain syncOperations package, with
 * token, last sync timestamp and macId to setBookCollectionSync, returning its Result of
 * SyncOperations unchanged.
 */
package app.usersync

import app.data.Result
import app.data.UserDataSyncDataSourceHolder

class ResetUserDataUseCase (
    private val userDataSyncRepository: UserDataSyncDataSourceHolder
){

    suspend fun reset(
        authToken: String,
        operations: List<my.gardatra.core.domain.syncOperations.SetBooksCollectionSyncOperations>,
        lastSyncTimestamp: Long,
        macId: String
    ): Result<List<sync.operations.SyncOperations>> = userDataSyncRepository.userDataSyncDataSource.setBookCollectionSync(authToken, operations, lastSyncTimestamp, macId)
}
