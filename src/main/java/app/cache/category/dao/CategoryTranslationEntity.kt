package app.cache.category.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    indices = [Index(value = ["categoryId"])] // índice en categoryId
)
/**
 * categoryId has no foreign key constraint, so translations stay when their category is deleted.
 */
data class CategoryTranslationEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField val id: Int = 0,
    @JvmField val categoryId: Int, // FK a CategoryEntity
    @JvmField val language: String,
    @JvmField val translation: String?,
    @ColumnInfo(name = "bookCount") // Número de libros en esta categoría
    @JvmField val bookCount: Int
)
