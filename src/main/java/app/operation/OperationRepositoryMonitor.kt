/*
 * Forwards a local id to updateDownloadBookOperationState and returns whatever that data-source
 * call returns.
 */
package app.operation

import app.data.OperationDataSourceHolder

class OperationRepositoryMonitor(val operationRepository: OperationDataSourceHolder) {
    suspend operator fun invoke(localId: Long) = operationRepository.operationDataSource.updateDownloadBookOperationState(localId)
}
