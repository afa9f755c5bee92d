/*
 * Takes no arguments and returns the result of getAllCollectionOperation from the holder's data
 * source.
 */
package app.operation

import app.data.OperationDataSourceHolder

class OperationRepositoryBroker(val operationRepository: OperationDataSourceHolder) {
    suspend operator fun invoke() = operationRepository.operationDataSource.getAllCollectionOperation()
}
