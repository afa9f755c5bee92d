/*
 * Takes no arguments and returns what the data source's getAllReadsBooks yields.
 */
package app.operation

import app.data.OperationDataSourceHolder

class OperationRepositoryMapper(val operationRepository: OperationDataSourceHolder) {
    suspend operator fun invoke() = operationRepository.operationDataSource.getAllReadsBooks()
}
