/*
 * Singleton list type, and parse returns it for the key FAVOURITE.
 */
package app.books

object Favourite : BooksListType("FAVOURITE")
