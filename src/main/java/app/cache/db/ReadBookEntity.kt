package app.cache.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Read rows are removed automatically when the operation row they reference is deleted.
 */
@Entity(
    tableName = "read_table",
    foreignKeys = [
        ForeignKey(
            entity = OperationEntity::class,
            parentColumns = ["id"], // The primary key column in "operation_table"
            childColumns = ["op_id"], // A column in "read_table"
            onDelete = ForeignKey.CASCADE // Optional: specify behavior on delete
        )
    ]
)
/**
 * The id is caller-supplied and must be unique, or the insert aborts.
 */
data class ReadBookEntity(
    @PrimaryKey @JvmField val id: Long,
    @JvmField val bookId: Long,
    @ColumnInfo(name = "op_id", index = true) @JvmField val opId: Long,
)
