/*
 * Ascending and descending order, stored by name in SortedBooks keys.
 */
package app.books

enum class SortDirection {
    ASC, DESC
}
