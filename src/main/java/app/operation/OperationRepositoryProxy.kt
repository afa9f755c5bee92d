/*
 * Forwards a ReadBookOperations to the data source's addReadsBook and returns that call's result.
 */
package app.operation

import app.data.OperationDataSourceHolder

class OperationRepositoryProxy(val operationRepository: OperationDataSourceHolder) {
    suspend operator fun invoke(readBook: app.reader.model.ReadBookOperations) = operationRepository.operationDataSource.addReadsBook(readBook)
}
