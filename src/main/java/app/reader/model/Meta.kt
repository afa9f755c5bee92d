/*
 * Holds six non-null integers: currentPage, lastPage, perPage, from, to and total.
 */
package app.reader.model

data class Meta(
    val currentPage: Int,
    val from: Int,
    val lastPage: Int,
    val perPage: Int,
    val to: Int,
    val total: Int
)
