/*
 * Room row for one reading session of a book.
 */
package app.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class BookSessionEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField val id: Long = 0,
    @JvmField val bookId: Long,

    @JvmField val sessionTime: Date,
    @JvmField val sessionDuration: Long
)
