/*
 * Room row for one downloadable file of a book, with its URL, size and whether it is a PDF, stored
 * as 1 or 0.
 */
package app.book.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The foreign key has no onDelete action, so with foreign keys enforced a book row can't be
 * deleted while link rows still point at it.
 */
@Entity(
    tableName = "book_file_links",
    foreignKeys = [
        ForeignKey(entity = BookEntity::class, parentColumns = ["book_id"], childColumns = ["book_id"])
    ],
    indices = [
        Index("book_id")
    ]
)
/**
 * id 0 lets Room assign a new id on insert.
 */
data class FileLinksEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long = 0,
    @ColumnInfo(name = "book_id") @JvmField val bookId: Long,
    @ColumnInfo(name = "is_pdf") @JvmField val isPdf: Boolean,
    @ColumnInfo(name = "url") @JvmField val url: String?,
    @ColumnInfo(name = "size") @JvmField val size: Long?
)
