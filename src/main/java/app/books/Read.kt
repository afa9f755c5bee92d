/*
 * Singleton list type, and parse returns it for the key READ.
 */
package app.books

object Read: BooksListType("READ")
