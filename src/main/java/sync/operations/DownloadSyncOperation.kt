package sync.operations

data class DownloadSyncOperation(
    val action: String,
    val object_type: String,
    val object_id: Long = 0,
    val payload: SourcePayload,
    val committed_at: Long = System.currentTimeMillis() / 1000
)
