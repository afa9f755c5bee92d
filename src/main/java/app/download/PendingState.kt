/*
 * Download state for a pending download, holding only its id.
 */
package app.download

data class PendingState(
    override val id: Int
) : DownloadState(id)
