package app.reader.model

/**
 * Only bookId must be given; id and OpId default to 0.
 */
data class ReadBookOperations(
    val id: Long = 0,
    val bookId: Long,
    val OpId: Long = 0,
    val operation: Operation? = null,
) {
    /** OpId under the name the operation data source reads. */
    val opId: Long @JvmName("opIdAlias") get() = OpId
}
