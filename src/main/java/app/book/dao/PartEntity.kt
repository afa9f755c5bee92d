/*
 * Room row for the parts table; its id is caller-supplied and pdfUrl may be null.
 */
package app.book.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "parts")
data class PartEntity(
    @PrimaryKey @JvmField val id: Int,
    @JvmField val bookId: Long,
    @JvmField val name: String,
    @JvmField val pdfUrl: String?,
)
