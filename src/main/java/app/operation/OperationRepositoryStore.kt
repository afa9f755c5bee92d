/*
 * Takes no arguments and returns the result of getAllViewBookOperation from the holder's data
 * source.
 */
package app.operation

import app.data.OperationDataSourceHolder

class OperationRepositoryStore(val operationRepository: OperationDataSourceHolder) {
    suspend operator fun invoke() = operationRepository.operationDataSource.getAllViewBookOperation()
}
