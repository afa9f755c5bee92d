package app.cache.queries

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import app.book.dao.BookEntity

// Colección con sus libros
data class CollectionBooks(
    @Embedded @JvmField val collection: CollectionEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(
            value = CollectionsBooksCrossRef::class,
            parentColumn = "collectionId",
            entityColumn = "bookId"
        )
    )
    val books: List<BookEntity>
)
