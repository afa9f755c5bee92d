package sync.operations

/**
 * book_id falls back to 0 when a caller leaves it out.
 */
data class SetBooksCollectionPayload(
    val book_id: Long = 0
)
