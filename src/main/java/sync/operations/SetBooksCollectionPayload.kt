package sync.operations

/**
 * book_id falls back to 0 when a caller leaves it out.
 */
data class SetBooksCollectionPayload(
    val book_id: Long = 0
) {
    /** book_id under the name the user-data source reads. */
    val bookId: Long get() = book_id
}
