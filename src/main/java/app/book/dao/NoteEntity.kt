package app.book.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notes")
data class NoteEntity(
    @PrimaryKey @JvmField val id: Long,
    @JvmField val bookId: Long,
    @JvmField var pageId: Long,
    @JvmField val createdAt: String,
    @JvmField val updatedAt: String,
    @JvmField val start: Int,
    @JvmField val end: Int,
    @JvmField val note: String,
    @JvmField var selectedText: String,
    @JvmField var universalId: Long?,
    @JvmField var similarityIndex: Int?,
)
