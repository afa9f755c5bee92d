/*
 * Passes status and then localId to updateOperationState on the data source and returns its result
 * unchanged.
 */
package app.operation

import app.data.OperationDataSourceHolder

class OperationRepositoryNotifier(val operationRepository: OperationDataSourceHolder) {
    suspend operator fun invoke(status: String, localId: Long) = operationRepository.operationDataSource.updateOperationState(status, localId)
}
