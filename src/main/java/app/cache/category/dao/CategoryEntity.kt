package app.cache.category.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import java.util.Date

/**
 * Queries filter by meta_id together with language, which the composite index covers.
 */
@Entity(
    indices = [
        Index(value = ["meta_id", "language"]),  // índice compuesto para optimizar queries
        Index(value = ["category_id"])           // opcional, para acelerar búsquedas por categoryId
    ],
    primaryKeys = ["category_id"]
)
/**
 * Room needs type converters to store the List<Int> and Date columns. Rows with a null language
 * never match the language = :language queries. order is stored as order_by.
 */
data class CategoryEntity(
    @ColumnInfo(name = "category_id") // ID único de esta categoría o carpeta
    @JvmField val categoryId: Int,
    @ColumnInfo(name = "meta_id") // ID para relacionar categorías (no es el ID de la tabla)
    @JvmField val metaId: Int,
    @JvmField val name: String, // Nombre de la categoría o subcategoría
    @ColumnInfo(name = "children_ids") // IDs de las subcategorías de esta categoría
    @JvmField val childrenIds: List<Int>,
    @ColumnInfo(name = "is_active") // Campo que indica si la categoría está activa
    @JvmField val isActive: Boolean?,
    @ColumnInfo(name = "books_count") // Número de libros en esta categoría
    @JvmField val booksCount: Int?,
    @ColumnInfo(name = "creation_date") // Fecha de creación de la categoría
    @JvmField val creationDate: Date?,
    @ColumnInfo(name = "update_date") // Fecha de actualización de la categoría
    @JvmField val updateDate: Date?,
    @ColumnInfo(name = "is_deleted") // Indica si esta categoría ha sido eliminada lógicamente
    @JvmField val isDeleted: Boolean?,

    @ColumnInfo(name = "image_url")
    @JvmField val imageUrl: String?,

    @ColumnInfo(name = "image_path")
    @JvmField val imagePath: String?,

    @ColumnInfo(name = "books_last_update")
    @JvmField val booksLastUpdate: Date?,

    @JvmField val language: String?,

    @ColumnInfo(name = "order_by")
    @JvmField val order: Int
)
