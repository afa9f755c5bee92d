package app.operation

import app.data.OperationDataSourceHolder

/**
 * Holds one OperationDataSourceHolder as a read-only public property, set once at construction.
 */
class OperationRepositoryHolder(val operationRepository: OperationDataSourceHolder)
