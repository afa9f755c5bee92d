package sync.operations

data class AddTextHighlightSyncOperations(
    val action: String,
    val object_type: String,
    val object_id: Long,
    val payload: AddTextHighlightPayload,
    val committed_at: Long = System.currentTimeMillis() / 1000
)
