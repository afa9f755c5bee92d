/*
 * Immutable bundle of a book id, language, and optional page and search keyword.
 */
package app.settings2

data class BookActionData(
    val bookId: Long,
    val language: String?,
    val pageId: Long? = null,
    val searchKeyword: String? = null
)
