package app.book.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notes")
data class NoteEntity(
    @PrimaryKey val id: Long,
    val bookId: Long,
    var pageId: Long,
    val createdAt: String,
    val updatedAt: String,
    val start: Int,
    val end: Int,
    val note: String,
    var selectedText: String,
    var universalId: Long?,
    var similarityIndex: Int?,
)
