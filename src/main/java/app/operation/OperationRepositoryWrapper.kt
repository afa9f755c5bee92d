package app.operation

import app.data.OperationDataSourceHolder

/**
 * Stores the holder as a public val; it is never replaced afterwards.
 */
class OperationRepositoryWrapper(val operationRepository: OperationDataSourceHolder)
