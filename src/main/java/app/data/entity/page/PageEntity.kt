package app.data.entity.page

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * As an INTEGER PRIMARY KEY, id is the rowid that pages_fts searches join on.
 */
@Entity(tableName = "pages")
data class PageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val bookId: Long,
    val partId: Int,
    val pageId: Long,
    val pageNumber: Int,
    val bookmarked: Boolean,
    val content: String,
    val searchContent: String,
    val seal: String
)
