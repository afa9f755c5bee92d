/*
 * Takes an OperationDataSourceHolder only as a constructor parameter and does not keep it as a
 * property.
 */
package app.operation

import app.data.OperationDataSourceHolder

class OperationRepositoryVerifier(operationRepository: OperationDataSourceHolder)
