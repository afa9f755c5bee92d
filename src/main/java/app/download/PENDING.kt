package app.download

/**
 * A pending download, identified only by its Int id.
 */
data class PENDING(
    override val id: Int
) : DownloadState(id)
