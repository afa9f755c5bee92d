package app.book.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row in "highlights"; inserting with an id of 0 lets Room assign one.
 */
@Entity(tableName = "highlights")
data class HighlightEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val bookId: Long,
    val pageId: Long,
    val selectedText: String,
    val start: Int,
    val end: Int,
    val color: Int,
    var universalId: Long?,
    var similarityIndex: Int?,
)
