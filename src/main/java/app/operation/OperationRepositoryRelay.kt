/*
 * Passes collectionLocalId and then value, both Long, to deleteCollectionOperation. Swapping them
 * would still compile, so keep this order.
 */
package app.operation

import app.data.OperationDataSourceHolder

class OperationRepositoryRelay(val operationRepository: OperationDataSourceHolder) {
    suspend operator fun invoke(collectionLocalId: Long, value: Long) =
        operationRepository.operationDataSource.deleteCollectionOperation(collectionLocalId, value)
}
