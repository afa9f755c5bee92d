package sync.operations

/**
 * object_id defaults to 0 when not given. committed_at's default is computed per instance at
 * construction and truncated to whole seconds, e.g. 1500 ms becomes 1.
 */
data class FavoriteFollowSyncOperations(
    val action: String,
    val objectType: String,
    val objectId: Long = 0,
    val payload: SourcePayload,
    // Unix time in seconds
    val committedAt: Long = System.currentTimeMillis() / 1000
)

/** The name the sync jobs and the user-data source import it under. */
typealias FavoriteFollowSyncOperation = FavoriteFollowSyncOperations
