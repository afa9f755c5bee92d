package app.cache.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Bookmark rows are removed automatically when their operation row is deleted.
 */
@Entity(
    tableName = "page_bookmark_table",
    foreignKeys = [
        ForeignKey(
            entity = OperationEntity::class,
            parentColumns = ["id"], // The primary key column in "operation_table"
            childColumns = ["op_id"], // A column in "page_bookmark_table"
            onDelete = ForeignKey.CASCADE // Optional: specify behavior on delete
        )
    ]
)
data class PageBookmarkEntity(
    @PrimaryKey @JvmField val id: Long,
    @JvmField val bookId: Long,
    @JvmField val pageId: Long,
    @JvmField val isPageBookmarked: Int,
    @ColumnInfo(name = "op_id", index = true) @JvmField val opId: Long,
    @JvmField val selectedText: String
)
