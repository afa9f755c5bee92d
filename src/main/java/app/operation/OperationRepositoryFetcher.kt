/*
 * Forwards a local id to updateFavouriteOperationStatus on the data source and returns its result
 * unchanged.
 */
package app.operation

import app.data.OperationDataSourceHolder

class OperationRepositoryFetcher(val operationRepository: OperationDataSourceHolder) {
    suspend operator fun invoke(localId: Long) = operationRepository.operationDataSource.updateFavouriteOperationStatus(localId)
}
