package app.operation

import app.data.OperationDataSourceHolder

/**
 * Holds the holder passed in; the property cannot be reassigned.
 */
class OperationRepositoryRelay(val operationRepository: OperationDataSourceHolder)
