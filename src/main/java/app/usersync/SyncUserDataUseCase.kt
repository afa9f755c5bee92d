/*
 * Calls readViewBookSync like CheckUserDataUseCase but with single ReadViewBookSyncOperation
 * items; arguments go positionally, so uid, clientTimestamp and deviceId fill the slots Check uses
 * for authToken, lastSyncTimestamp and macId.
 */
package app.usersync

import app.data.Result
import app.data.UserDataSyncDataSourceHolder
import sync.operations.ReadViewBookSyncOperation
import sync.operations.SyncOperations

class SyncUserDataUseCase(private val userDataSyncRepository: UserDataSyncDataSourceHolder) {

    suspend fun sync(
        uid: String,
        operations: List<ReadViewBookSyncOperation>,
        clientTimestamp: Long,
        deviceId: String
    ): Result<List<SyncOperations>> {
        return userDataSyncRepository.userDataSyncDataSource.readViewBookSync(uid, operations,clientTimestamp, deviceId)
    }

}
