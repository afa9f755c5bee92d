/*
 * Returns whatever getAllNoteOperation yields, reading the data source through the holder on each
 * call.
 */
package app.operation

import app.data.OperationDataSourceHolder

class OperationRepositoryBinding(val operationRepository: OperationDataSourceHolder) {
    suspend operator fun invoke() = operationRepository.operationDataSource.getAllNoteOperation()
}
