/*
 * Links a book to a download flag, an OpId and an optional Operation.
 */
package app.reader.model

/**
 * The download flag is an Int rather than a Boolean, and no field has a default.
 */
data class DownloadOperations(
    val id: Long,
    val bookId: Long,
    val isDownload: Int,
    val OpId: Long,
    val operation: Operation?,
)
