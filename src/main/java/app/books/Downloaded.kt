/*
 * Singleton list type, and parse returns it for the key DOWNLOADED.
 */
package app.books

object Downloaded : BooksListType("DOWNLOADED")
