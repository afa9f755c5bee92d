/*
 * Room row in default_book_status, at most one per book_id, holding a status name and a favourite
 * flag stored as 1 or 0.
 */
package app.book.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "default_book_status")
data class BookStatus(
    @PrimaryKey
    @ColumnInfo(name = "book_id")
    @JvmField val bookId: Long,
    @ColumnInfo(name = "status")
    @JvmField var downloadStatus: String,
    @ColumnInfo(name = "is_favourite")
    @JvmField var favourite: Boolean
)
