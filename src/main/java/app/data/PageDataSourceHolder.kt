/*
 * Holds one PageDataSource, fixed at construction, in a read-only property.
 */
package app.data

class PageDataSourceHolder(val pageDataSource: PageDataSource)
