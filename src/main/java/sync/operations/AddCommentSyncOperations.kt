package sync.operations

data class AddCommentSyncOperations(
    val action: String,
    val object_type: String,
    val object_id: Long,
    val payload: AddCommentPayload,
    val committed_at: Long = System.currentTimeMillis() / 1000
)
