/*
 * Holds the book data source as a public property and adds no behaviour.
 */
package app.data

class BookRepository(val dataSource: BookDataSource)
