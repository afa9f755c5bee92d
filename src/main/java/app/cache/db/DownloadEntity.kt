package app.cache.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * CacheDao queries use this exact table name. Renaming it needs matching query edits and a schema
 * migration.
 */
@Entity(
    tableName = "downlaod_table",
    foreignKeys = [
        ForeignKey(
            entity = OperationEntity::class,
            parentColumns = ["id"], // The primary key column in "operation_table"
            childColumns = ["op_id"], // A column in "downlaod_table"
            onDelete = ForeignKey.CASCADE // Optional: specify behavior on delete
        )
    ]
)
/**
 * An id of 0 gets a generated key on insert. The row is cascade-deleted with its operation.
 */
data class DownloadEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long = 0,
    @JvmField val bookId: Long,
    @JvmField val isDownload: Int,
    @ColumnInfo(name = "op_id", index = true) @JvmField val opId: Long = 0
)
