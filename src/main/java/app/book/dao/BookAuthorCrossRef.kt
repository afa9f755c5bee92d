/*
 * Links books to authors many-to-many, one row per book_id and author_id pair. The pair is the
 * primary key, so the same link can't be stored twice. Deleting a book or an author removes its
 * link rows through the cascading foreign keys.
 */
package app.book.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import app.author.db.AuthorEntity

/**
 * The author_id index serves lookups from the author side, since the composite key starts with
 * book_id.
 */
@Entity(
    tableName = "book_author_cross_refs",
    primaryKeys = ["book_id", "author_id"],
    indices = [Index("author_id"), Index("book_id")],
    foreignKeys = [
        ForeignKey(
            entity = BookEntity::class,
            parentColumns = ["book_id"],
            childColumns = ["book_id"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = AuthorEntity::class,
            parentColumns = ["author_id"],
            childColumns = ["author_id"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class BookAuthorCrossRef(
    @ColumnInfo(name = "book_id")
    @JvmField val book_id: Long,
    @ColumnInfo(name = "author_id")
    @JvmField val author_id: Int
)
