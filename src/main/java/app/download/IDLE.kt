package app.download

/**
 * An idle download, identified only by its Int id.
 */
data class IDLE(
    override val id: Int
) : DownloadState(id)
