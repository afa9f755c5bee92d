/*
 * Room result pairing an operation_table row with the favorite_table row whose op_id matches its
 * id.
 */
package app.cache.db

import androidx.room.Embedded
import androidx.room.Relation

data class FavoriteAndOperations(
    @Embedded @JvmField val operationEntity: OperationEntity,
    @Relation(
        parentColumn = "id",  // Column in OperationEntity
        entityColumn = "op_id"  // Column in FavoriteEntity
    )
    val favoriteEntity: FavoriteEntity
)
