/*
 * Room join table linking categories to books; the composite primary key allows each (categoryId,
 * bookId) pair once, and the single-column indices speed lookups from either side.
 */
package app.cache.category.dao

import androidx.room.Entity
import androidx.room.Index

@Entity(
    primaryKeys = ["categoryId", "bookId"],
    indices = [
        Index(value = ["bookId"]),          // ← índice en bookId
        Index(value = ["categoryId"]),      // ← índice en categoryId
        Index(value = ["categoryId", "bookId"], unique = true) // opcional
    ]
)
data class CategoryBookCrossRef(
    @JvmField val categoryId: Int,
    @JvmField val bookId: Long
)
