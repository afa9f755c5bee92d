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
    @PrimaryKey val id: Long,
    val bookId: Long,
    val pageId: Long,
    val isPageBookmarked: Int,
    @ColumnInfo(name = "op_id", index = true) val OpId: Long,
    val selectedText: String
)
