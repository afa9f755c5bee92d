/*
 * Adds one Operation by passing it as the single argument to addOperations, then returns that
 * call's result.
 */
package app.operation

import app.data.OperationDataSourceHolder
import app.reader.model.Operation

class OperationRepositoryGuard(val operationRepository: OperationDataSourceHolder) {
    suspend operator fun invoke(operation: Operation) = operationRepository.operationDataSource.addOperations(operation)
}
