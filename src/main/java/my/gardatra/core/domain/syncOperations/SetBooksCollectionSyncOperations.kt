package my.gardatra.core.domain.syncOperations

import sync.operations.SetBooksCollectionPayload

/**
 * committed_at defaults to whole Unix seconds at construction, milliseconds truncated.
 */
data class SetBooksCollectionSyncOperations(
    val action: String,
    val object_type: String,
    val object_id: Long,
    val payload: SetBooksCollectionPayload,
    val committed_at: Long = System.currentTimeMillis() / 1000
)
