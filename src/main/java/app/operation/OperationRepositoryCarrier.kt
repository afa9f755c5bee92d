/*
 * Passes parts and bookId in that order to updatePageBookmarkState. Both are Long, so swapping
 * them still compiles.
 */
package app.operation

import app.data.OperationDataSourceHolder

class OperationRepositoryCarrier(val operationRepository: OperationDataSourceHolder) {
    suspend operator fun invoke(parts: Long, bookId: Long) = operationRepository.operationDataSource.updatePageBookmarkState(parts, bookId)
}
