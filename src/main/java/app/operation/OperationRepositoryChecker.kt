package app.operation

import app.data.OperationDataSourceHolder

/**
 * No val on the parameter, so the holder is not kept as a property.
 */
class OperationRepositoryChecker(operationRepository: OperationDataSourceHolder)
