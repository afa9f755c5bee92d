package app.operation

import app.data.OperationDataSourceHolder

/**
 * Read-only public property holding the operation data source holder.
 */
class OperationRepositoryDelegate(val operationRepository: OperationDataSourceHolder)
