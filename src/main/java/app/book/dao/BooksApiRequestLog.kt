package app.book.dao

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Keyed by criteria, so a repeated criteria string conflicts on insert.
 */
@Entity(tableName = "default_share_requests")
data class BooksApiRequestLog(
    @PrimaryKey
    val criteria: String,
    val recentUpdateDate: Date?,
    val requestDate: Date,
    val metaId: Long
)
