package app.cache.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Deleting a row here cascades to every child table whose op_id references its id.
 */
@Entity(tableName = "operation_table")
data class OperationEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long = 0,
     @JvmField var status: String,  // Status of the operation, e.g. pending or executing
    @JvmField val requestAt: Long, // Timestamp of when the request was made
    @JvmField val createdAt: Long // Timestamp of when the operation was created
)
