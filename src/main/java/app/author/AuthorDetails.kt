/*
 * Wraps a single Author under the data property.
 */
package app.author

data class AuthorDetails(
    val data: Author,
)
