/*
 * Category record read from JSON. children holds nested values of the same type, so categories
 * form a tree that can be walked recursively.
 */
package my.gardatra.grandlibrary.data.entities

import com.google.gson.annotations.SerializedName
import my.gardatra.grandlibrary.data.entities.translation.TranslationsData

/**
 * order, id, isDeleted and isActive have no default and must be passed when building one in
 * Kotlin. Every other field is nullable and may be left out.
 */
data class Category(
    @SerializedName("books_count") val booksCount: Int? = 0,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("children") val children: List<Category>? = null,
    @SerializedName("image_path") val imagePath: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("books_updated_at") val booksLastUpdate: String? = null,
    @SerializedName("lang") val language: String? = null,
    @SerializedName("order") val order: Int,
    @SerializedName("id") val id: Int,
    @SerializedName("is_deleted") val isDeleted: Int,
    @SerializedName("is_active") val isActive: Int,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("translations") val translations: TranslationsData? = null
)
