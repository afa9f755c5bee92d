package app.operation

import app.data.OperationDataSourceHolder

/**
 * Keeps the holder as a public read-only property fixed at creation.
 */
class OperationRepositoryGuard(val operationRepository: OperationDataSourceHolder)
