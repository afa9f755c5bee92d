/*
 * Tracks a book's download state, progress and favourite flag; progress defaults to -1.
 */
package app.reader.model

data class BookStatus(val bookId: Long,
                      var downloaded: DownloadState = DownloadState.DOWNLOAD_REQUIRED,
                      var progress: Int = -1,
                      var favourite: Boolean = false)
