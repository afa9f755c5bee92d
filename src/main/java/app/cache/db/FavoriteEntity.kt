package app.cache.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Rows here disappear when the operation row they reference is deleted.
 */
@Entity(
    tableName = "favorite_table",
    foreignKeys = [
        ForeignKey(
            entity = OperationEntity::class,
            parentColumns = ["id"], // The primary key column in "operation_table"
            childColumns = ["op_id"], // A column in "favorite_table"
            onDelete = ForeignKey.CASCADE // Optional: specify behavior on delete
        )
    ]
)
/**
 * Every field has a default, and an id of 0 is replaced by a generated key on insert.
 */
data class FavoriteEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long = 0,
    @JvmField val bookId: Long = 0,
    @JvmField val isFavorite: Int = 0,
    @ColumnInfo(name = "op_id", index = true) @JvmField val opId: Long = 0
)
