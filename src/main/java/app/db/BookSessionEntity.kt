package app.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Room generates id on insert because 0 means unset for autoGenerate.
 */
@Entity
data class BookSessionEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val bookId: Long,

    val sessionTime: Date,
    val sessionDuration: Long
)
