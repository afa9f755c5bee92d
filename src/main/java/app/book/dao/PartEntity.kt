package app.book.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The Int key is supplied by the caller, not generated; pdfUrl may be null.
 */
@Entity(tableName = "parts")
data class PartEntity(
    @PrimaryKey val id: Int,
    val bookId: Long,
    val name: String,
    val pdfUrl: String?,
)
