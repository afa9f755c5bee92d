/*
 * Holds an optional data Link and an optional pdf Link, both defaulting to null.
 */
package app.reader.model

data class BookLinks(
    val data: Link? = null,
    val pdf: Link? = null
)
