/*
 * Room row for one keyword searched on a book, with the time it was stored.
 */
package app.book.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * The cascade drops a book's keywords when the book row is deleted, and the book_id index serves
 * both that and per-book lookups.
 */
@Entity(
    tableName = "book_search_keywords",
    foreignKeys = [ForeignKey(
        entity = BookEntity::class,
        parentColumns = ["book_id"],
        childColumns = ["book_id"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("book_id")]
)
/**
 * id 0 lets Room assign a new id on insert.
 */
data class BookSearchKeyword(
    @PrimaryKey(autoGenerate = true)
    @JvmField val id: Int = 0,
    @ColumnInfo(name = "book_id")
    @JvmField val bookId: Long,
    @JvmField val keyword: String,
    @JvmField val createdAt: Date
)
