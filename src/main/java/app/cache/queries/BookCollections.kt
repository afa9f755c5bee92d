/*
 * Room result type pairing one book with every collection linked to it, resolved by joining
 * BookEntity.id to CollectionEntity.id through CollectionsBooksCrossRef.
 */
package app.cache.queries

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import app.book.dao.BookEntity

data class BookCollections(
    @Embedded @JvmField val book: BookEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(
            value = CollectionsBooksCrossRef::class,
            parentColumn = "bookId",
            entityColumn = "collectionId"
        )
    )
    val collections: List<CollectionEntity>
)
