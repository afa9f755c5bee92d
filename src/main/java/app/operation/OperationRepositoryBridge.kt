/*
 * Passes a PageBookmarkOperation straight to addPageBookmarkOperation on the holder's data source
 * and returns that result.
 */
package app.operation

import app.data.OperationDataSourceHolder

class OperationRepositoryBridge(val operationRepository: OperationDataSourceHolder) {
    suspend operator fun invoke(pageBookmark: app.reader.model.PageBookmarkOperation) = operationRepository.operationDataSource.addPageBookmarkOperation(pageBookmark)
}
