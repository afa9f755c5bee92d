/*
 * Wraps one BookApiDataSource in a read-only property.
 */
package app.data

class BookApiHolder(
    val dataSource: BookApiDataSource
)
