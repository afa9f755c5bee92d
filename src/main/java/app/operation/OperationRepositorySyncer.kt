/*
 * Passes localId and collectionName in that order to updateNoteOperation on the data source and
 * returns its result.
 */
package app.operation

import app.data.OperationDataSourceHolder

class OperationRepositorySyncer(val operationRepository: OperationDataSourceHolder) {
    suspend operator fun invoke(localId: Long, collectionName: String) = operationRepository.operationDataSource.updateNoteOperation(localId, collectionName)
}
