/*
 * Room result pairing an operation_table row with the read_table row whose op_id matches its id.
 */
package app.cache.db

import androidx.room.Embedded
import androidx.room.Relation

data class ReadBooksAndOperations(
    @Embedded @JvmField val operationEntity: OperationEntity,
    @Relation(
        parentColumn = "id",  // Column in OperationEntity
        entityColumn = "op_id"  // Column in ReadBookEntity
    )
    val readBookEntity: ReadBookEntity
)
