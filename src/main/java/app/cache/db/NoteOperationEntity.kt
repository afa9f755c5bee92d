/*
 * Room table of queued note changes: each row keeps a book and page, the selected and comment
 * text, and the op_id of its operation.
 */
package app.cache.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Cascade delete means removing the operation row removes its note row.
 */
@Entity(
    tableName = "note_operation_table",
    foreignKeys = [
        ForeignKey(
            entity = OperationEntity::class,
            parentColumns = ["id"], // The primary key column in "operation_table"
            childColumns = ["op_id"], // A column in "note_operation_table"
            onDelete = ForeignKey.CASCADE // Optional: specify behavior on delete
        )
    ]
)
/**
 * id, opId and noteId are caller-supplied, and type and color are the only nullable columns.
 */
data class NoteOperationEntity(
    @PrimaryKey @JvmField val id: Long,
    @JvmField val bookId: Long,
    @JvmField val pageId: Long,
    @JvmField val selectedText: String,
    @JvmField val commentsText: String,
    @JvmField val similarityIndex: Int,
    @ColumnInfo(name = "op_id", index = true) @JvmField val opId: Long,
    @JvmField val isRemove: Long,
    @JvmField val noteId: Long,
    @JvmField val type: String?,
    @JvmField val color:String?
)
