/*
 * Takes no input and returns the result of getAllDownloadOperation on the holder's data source.
 */
package app.operation

import app.data.OperationDataSourceHolder

class OperationRepositoryHandle(val operationRepository: OperationDataSourceHolder) {
    suspend operator fun invoke() = operationRepository.operationDataSource.getAllDownloadOperation()
}
