/*
 * Wraps a list of books with optional Meta, which may be null.
 */
package app.reader.model

data class BooksList(val data: List<Book>,
                     val meta: Meta?)
