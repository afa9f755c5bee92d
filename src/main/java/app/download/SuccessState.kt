/*
 * A DownloadState data class whose only property is its overridden id.
 */
package app.download

data class SuccessState(
    override val id: Int
) : DownloadState(id)
