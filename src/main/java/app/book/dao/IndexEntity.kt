package app.book.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * pageId here is an Int, unlike the Long pageId on highlights and notes.
 */
@Entity(tableName = "indices")
data class IndexEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long,
    @JvmField val bookId: Long,
    @JvmField val parentId: Long,
    @JvmField val pageId: Int,
    @JvmField val titleLevel: Int,
    @JvmField val title: String,
    @JvmField val partName: String,
)
