package app.api.model

import com.google.gson.annotations.SerializedName
import my.gardatra.grandlibrary.data.entities.translation.TranslationsData

/** An author as the authors endpoints send it. */
data class Author(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("long_name") val longName: String? = null,
    @SerializedName("death_date") val deathDate: Long? = null,
    @SerializedName("death_date_string") val deathDateString: String? = null,
    @SerializedName("resume") val resume: String? = null,
    @SerializedName("books_count") val booksCount: Int? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("books_updated_at") val booksUpdatedAt: String? = null,
    @SerializedName("is_deleted") val isDeleted: Int? = null,
    @SerializedName("is_active") val isActive: Int? = null,
    @SerializedName("is_followed") val isFollowed: Int? = null,
    @SerializedName("order") val order: Long? = null,
    @SerializedName("lang") val lang: String? = null,
    @SerializedName("translations") val translations: TranslationsData? = null
)
