/*
 * Download state for an idle download, holding only its id.
 */
package app.download

data class IdleState(
    override val id: Int
) : DownloadState(id)
