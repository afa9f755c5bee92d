/*
 * Room table of queued collection changes, one row per book and collection, tied to its
 * operation_table row through op_id.
 */
package app.cache.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting the referenced operation row deletes this row too.
 */
@Entity(
    tableName = "collection_operation_table",
    foreignKeys = [
        ForeignKey(
            entity = OperationEntity::class,
            parentColumns = ["id"], // The primary key column in "operation_table"
            childColumns = ["op_id"], // A column in "collection_operation_table"
            onDelete = ForeignKey.CASCADE // Optional: specify behavior on delete
        )
    ]
)
/**
 * id has no auto-generation, so callers must supply unique keys.
 */
data class CollectionOperationEntity(
    @PrimaryKey @JvmField val id: Long,
    @JvmField val collectionId: Long,
    @JvmField val collectionName: String,
    @JvmField val bookId: Long,
    @ColumnInfo(name = "op_id", index = true) @JvmField val opId: Long,
    @JvmField val isRemove: Long
)
