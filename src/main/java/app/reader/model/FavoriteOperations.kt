package app.reader.model

/**
 * Every field has a default, so an empty instance needs no arguments.
 */
data class FavoriteOperations(
    val id: Long = 0L,
    val bookId: Long = 0,
    val isFavorite: Int = 0,
    val OpId: Long = 0,
    val operation: Operation? = null
) {
    /** OpId under the name the operation data source reads. */
    val operationId: Long get() = OpId
}

/** The name the operation data source maps favourites to. */
typealias FavoriteOperation = FavoriteOperations
