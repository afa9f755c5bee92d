/*
 * Link table between collections and books; each pair appears once, and deleting either the
 * collection or the book deletes its link rows through ON DELETE CASCADE.
 */
package app.cache.queries

import androidx.room.Entity
import androidx.room.ForeignKey
import app.book.dao.BookEntity

@Entity(
    primaryKeys = ["collectionId", "bookId"],
    foreignKeys = [
        ForeignKey(
            entity = CollectionEntity::class,
            parentColumns = ["id"],
            childColumns = ["collectionId"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = BookEntity::class,
            parentColumns = ["id"],
            childColumns = ["bookId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class CollectionsBooksCrossRef(
    @JvmField val collectionId: Long,
    @JvmField val bookId: Long
)
