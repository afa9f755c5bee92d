/*
 * Holds one PartDataSource, fixed at construction, in a read-only property.
 */
package app.data

class PartDataSourceHolder(val partDataSource: PartDataSource)
