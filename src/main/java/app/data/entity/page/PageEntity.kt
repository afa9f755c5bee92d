/*
 * Room row of the pages table, tied to a book and a part; PageDao searches join it to pages_fts by
 * rowid.
 */
package app.data.entity.page

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pages")
data class PageEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long,
    @JvmField val bookId: Long,
    @JvmField val partId: Int,
    @JvmField val pageId: Long,
    @JvmField val pageNumber: Int,
    @JvmField val bookmarked: Boolean,
    @JvmField val content: String,
    @JvmField val searchContent: String,
    @JvmField val seal: String
)
