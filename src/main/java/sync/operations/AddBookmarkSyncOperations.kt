/*
 * Wraps a bookmark payload with its action, object type and id. If committedAt is not given, it is
 * taken at construction in whole epoch seconds, so 12,999 ms gives 12.
 */
package sync.operations

data class AddBookmarkSyncOperations(
    val action: String,
    val objectType: String,
    val objectId: Long,
    val payload: AddBookmarkPayload,
    val committedAt: Long = System.currentTimeMillis() / 1000
)
