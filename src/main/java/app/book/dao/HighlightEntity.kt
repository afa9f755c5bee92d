/*
 * Room row in the highlights table holding selected text, start, end and color on a book page.
 * Only universalId and similarityIndex are mutable and may be null.
 */
package app.book.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "highlights")
data class HighlightEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long,
    @JvmField val bookId: Long,
    @JvmField val pageId: Long,
    @JvmField val selectedText: String,
    @JvmField val start: Int,
    @JvmField val end: Int,
    @JvmField val color: Int,
    @JvmField var universalId: Long?,
    @JvmField var similarityIndex: Int?,
)
