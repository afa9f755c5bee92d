/*
 * Wraps a comment payload with its action, object type and id. If committedAt is not given, it is
 * set at construction to epoch seconds, truncated from milliseconds.
 */
package sync.operations

data class AddCommentSyncOperations(
    val action: String,
    val objectType: String,
    val objectId: Long,
    val payload: AddCommentPayload,
    val committedAt: Long = System.currentTimeMillis() / 1000
)
