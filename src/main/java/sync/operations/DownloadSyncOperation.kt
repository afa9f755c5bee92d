/*
 * Describes one download sync operation that carries a SourcePayload. Its objectId defaults to 0,
 * and committedAt defaults to the current epoch seconds.
 */
package sync.operations

data class DownloadSyncOperation(
    val action: String,
    val objectType: String,
    val objectId: Long = 0,
    val payload: SourcePayload,
    val committedAt: Long = System.currentTimeMillis() / 1000
)
