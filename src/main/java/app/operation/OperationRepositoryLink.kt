/*
 * Holds an OperationDataSourceHolder as a public property and has no methods of its own.
 */
package app.operation

import app.data.OperationDataSourceHolder

class OperationRepositoryLink(val operationRepository: OperationDataSourceHolder)
