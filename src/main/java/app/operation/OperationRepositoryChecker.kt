package app.operation

import app.data.OperationDataSourceHolder

/**
 * Keeps the holder for its one call.
 */
class OperationRepositoryChecker(val operationRepository: OperationDataSourceHolder) {
    suspend operator fun invoke() = operationRepository.operationDataSource.getAllCollectionOperationByCollectionName()
}
