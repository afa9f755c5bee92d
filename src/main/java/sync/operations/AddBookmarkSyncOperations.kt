package sync.operations

data class AddBookmarkSyncOperations(
    val action: String,
    val object_type: String,
    val object_id: Long,
    val payload: AddBookmarkPayload,
    val committed_at: Long = System.currentTimeMillis() / 1000
)
