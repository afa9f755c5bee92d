/*
 * Room result pairing an operation_table row with the collection_operation_table row whose op_id
 * equals its id.
 */
package app.cache.db

import androidx.room.Embedded
import androidx.room.Relation

data class CollectionsAndOperations(
    @Embedded @JvmField val operationEntity: OperationEntity,
    @Relation(
        parentColumn = "id",  // Column in OperationEntity
        entityColumn = "op_id"  // Column in CollectionOperationEntity
    )
    val collectionOperationEntity: CollectionOperationEntity
)
