/*
 * Describes a book part; pageIds and pdfUrl may be null, and downloaded starts false.
 */
package app.reader.model

data class Part(val id: Int,
                val title: String,
                val pageIds: List<Long>? = null,
                val pdfUrl: String?,
                var downloaded: Boolean = false)
