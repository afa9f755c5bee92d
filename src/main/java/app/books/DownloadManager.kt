/*
 * Singleton list type, and parse maps its fixed key back here.
 */
package app.books

object DownloadManager : BooksListType("DOWNLOAD_MANGER")
