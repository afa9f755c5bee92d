/*
 * Takes no arguments and returns the result of getAllPageBookmarkOperation from the holder's data
 * source.
 */
package app.operation

import app.data.OperationDataSourceHolder

class OperationRepositoryLoader(val operationRepository: OperationDataSourceHolder) {
    suspend operator fun invoke() = operationRepository.operationDataSource.getAllPageBookmarkOperation()
}
