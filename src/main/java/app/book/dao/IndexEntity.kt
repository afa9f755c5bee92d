package app.book.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * pageId here is an Int, unlike the Long pageId on highlights and notes.
 */
@Entity(tableName = "indices")
data class IndexEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val bookId: Long,
    val parentId: Long,
    val pageId: Int,
    val titleLevel: Int,
    val title: String,
    val partName: String,
)
