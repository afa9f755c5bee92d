/*
 * Forwards a local id to deleteNoteOperation on the data source and returns its result.
 */
package app.operation

import app.data.OperationDataSourceHolder

class OperationRepositoryCache(val operationRepository: OperationDataSourceHolder) {
    suspend operator fun invoke(localId: Long) = operationRepository.operationDataSource.deleteNoteOperation(localId)
}
