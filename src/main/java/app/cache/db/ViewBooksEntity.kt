package app.cache.db

import androidx.room.PrimaryKey

/**
 * With autoGenerate set, an id of 0 on insert lets Room assign the key.
 */
data class ViewBooksEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField val entryId: Long,
    @JvmField val bookId: Long,
    @JvmField val opId: Long
)
