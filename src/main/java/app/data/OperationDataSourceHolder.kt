/*
 * Holds one OperationDataSource, fixed at construction, in a read-only property.
 */
package app.data

class OperationDataSourceHolder(val operationDataSource: OperationDataSource)
