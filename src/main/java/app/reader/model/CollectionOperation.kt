/*
 * Ties a collection, by id and name, to a book and an optional operation.
 */
package app.reader.model

/**
 * Only collectionId and collectionName are required, because the other ids default to 0.
 */
data class CollectionOperation(
    val id: Long = 0,
    val collectionId: Long,
    val collectionName: String,
    val bookId: Long = 0,
    val opId: Long = 0,
    val operation: Operation? = null,
)
