package sync.operations

/**
 * Unlike FavoriteFollowSyncOperations, object_id has no default here, so every caller must pass
 * it. committed_at still defaults to whole seconds taken at construction.
 */
data class ReadViewBookSyncOperations(
    val action: String,
    val objectType: String,
    val objectId: Long,
    val payload: SourcePayload,
    // Unix time in seconds
    val committedAt: Long = System.currentTimeMillis() / 1000
)

/** The name the sync jobs and the user-data source import it under. */
typealias ReadViewBookSyncOperation = ReadViewBookSyncOperations
