/*
 * One banner as Gson reads it; title and imageUrl are declared non-null, while the dates, type and
 * target may be missing.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("type") val type: String?,
    @SerializedName("target") val target: BannerTarget?
)
