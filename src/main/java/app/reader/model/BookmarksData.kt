/*
 * Holds one bookmark's text and page, with timestamps kept as raw strings.
 */
package app.reader.model

data class BookmarksData(val id: Long,
                     val text: String,
                     val pageId: Long,
                     val createdAt: String,
                     val updatedAt: String)
