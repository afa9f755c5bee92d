/*
 * Holds a url and a size, and either one may be null.
 */
package app.reader.model

data class Link(
    val url: String?,
    val size: Long?
)
