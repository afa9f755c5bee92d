/*
 * Takes no arguments and returns the result of getAllHighlightsOperation from the holder's data
 * source.
 */
package app.operation

import app.data.OperationDataSourceHolder

class OperationRepositoryPort(val operationRepository: OperationDataSourceHolder) {
    suspend operator fun invoke() = operationRepository.operationDataSource.getAllHighlightsOperation()
}
