/*
 * Forwards a CollectionOperation to addCollectionOperation on the holder's data source and returns
 * that call's result. The expression body fixes the return type.
 */
package app.operation

import app.data.OperationDataSourceHolder
import app.reader.model.CollectionOperation

class OperationRepositoryHolder(val operationRepository: OperationDataSourceHolder) {
    suspend operator fun invoke(collectionOperation: CollectionOperation) =
        operationRepository.operationDataSource.addCollectionOperation(collectionOperation)
}
