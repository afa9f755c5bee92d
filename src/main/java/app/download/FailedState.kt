/*
 * Download state marking a failed transfer; holds only the id.
 */
package app.download

data class FailedState(
    override val id: Int
) : DownloadState(id)
