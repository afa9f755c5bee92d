/*
 * Wraps a list of BookLinks with a boolean status and an integer code.
 */
package app.reader.model

data class BookDownloadResponse(
    val status: Boolean,
    val code: Int,
    val data: List<BookLinks>
)
