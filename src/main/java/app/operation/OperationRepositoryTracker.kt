/*
 * Hands the whole list of ids to updateAllOperations in one call and returns its result.
 */
package app.operation

import app.data.OperationDataSourceHolder

class OperationRepositoryTracker(val operationRepository: OperationDataSourceHolder) {
    suspend operator fun invoke(ids: List<Long>) = operationRepository.operationDataSource.updateAllOperations(ids)
}
