/*
 * Room row recording one API request, keyed by its criteria string, so each criteria has one row
 * that updates rewrite.
 */
package app.book.dao

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "default_share_requests")
data class BooksApiRequestLog(
    @PrimaryKey
    @JvmField val criteria: String,
    @JvmField val recentUpdateDate: Date?,
    @JvmField val requestDate: Date,
    @JvmField val metaId: Long
)
