/*
 * Forwards a ViewBooksOperations to addViewBookOperation on the holder's data source and returns
 * that call's result.
 */
package app.operation

import app.data.OperationDataSourceHolder

class OperationRepositoryDelegate(val operationRepository: OperationDataSourceHolder) {
    suspend operator fun invoke(viewBook: app.reader.model.ViewBooksOperations) = operationRepository.operationDataSource.addViewBookOperation(viewBook)
}
