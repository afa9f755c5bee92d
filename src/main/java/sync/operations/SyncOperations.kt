/*
 * Sync entry with all five fields required and no defaults, whose payload is a nullable string.
 */
package sync.operations

data class SyncOperations(
    val action: String,
    val objectType: String,
    val objectId: Long,
    val payload: String?,
    val committedAt: Long
)
