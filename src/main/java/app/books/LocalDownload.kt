/*
 * Singleton list type, and parse returns it for LOCAL_DOWNLOAD.
 */
package app.books

object LocalDownload : BooksListType("LOCAL_DOWNLOAD")
