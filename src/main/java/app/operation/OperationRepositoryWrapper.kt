/*
 * Forwards a FavoriteOperations to addFavouriteOperation on the holder's data source and returns
 * that call's result.
 */
package app.operation

import app.data.OperationDataSourceHolder

class OperationRepositoryWrapper(val operationRepository: OperationDataSourceHolder) {
    suspend operator fun invoke(favourite: app.reader.model.FavoriteOperations) = operationRepository.operationDataSource.addFavouriteOperation(favourite)
}
