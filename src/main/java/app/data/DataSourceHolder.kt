/*
 * Holds one DataSource, fixed at construction, in a read-only property.
 */
package app.data

class DataSourceHolder(val dataSource: DataSource)
