/*
 * Room table pairing book ids with op ids, one auto-numbered row per pairing.
 */
package app.cache.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ViewBooksEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") @JvmField val entryId: Long,
    @ColumnInfo(name = "book_id") @JvmField val bookId: Long,
    @ColumnInfo(name = "op_id") @JvmField val opId: Long
)
