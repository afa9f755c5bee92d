/*
 * Holds one book page with its content, seal, part, highlights and notes.
 */
package app.reader.model

/**
 * Default highlight and note lists are new for each instance and can be changed in place.
 */
data class Page(val id: Long? = null,
                val pageId: Long,
                val bookId: Long,
                val number: Int,
                var bookmarked: Boolean,
                val content: HtmlContainer,
                val seal: String,
                val highlights: ArrayList<Highlight> = ArrayList(),
                val notes: ArrayList<Note> = ArrayList(),
                val part: Part
)
