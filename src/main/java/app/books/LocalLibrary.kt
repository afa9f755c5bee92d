/*
 * Singleton list type, and parse returns it for LOCAL_LIBRARY.
 */
package app.books

object LocalLibrary : BooksListType("LOCAL_LIBRARY")
