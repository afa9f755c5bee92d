/*
 * Takes no arguments and returns what getAllFavouriteOperation on the holder's data source yields.
 */
package app.operation

import app.data.OperationDataSourceHolder

class OperationRepositoryRef(val operationRepository: OperationDataSourceHolder) {
    suspend operator fun invoke() = operationRepository.operationDataSource.getAllFavouriteOperation()
}
