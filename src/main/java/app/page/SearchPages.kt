/*
 * Holds one BookRepository2. Because this is a data class, equals, hashCode and copy use only that
 * property.
 */
package app.page

import app.data.BookRepository2

data class SearchPages(val bookRepository: BookRepository2)
