/*
 * Download state for an active transfer, carrying its progress value.
 */
package app.download

data class DownloadingState(
    override val id: Int,
    val progress: Int
) : DownloadState(id)
