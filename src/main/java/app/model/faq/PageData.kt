/*
 * Gson model of one info-page reply. Unlike FaqData, its "data" key holds a single object, not a
 * list.
 */
package app.model.faq

import com.google.gson.annotations.SerializedName

/** An info page (about, privacy, terms) as pages/{slug} sends it. */
data class PageData(
    @SerializedName("status") val status: Boolean?,
    @SerializedName("code") val code: Int?,
    @SerializedName("data") val data: Content
) {
    /**
     * The page itself: only id, title and content have non-null types. Every other field has a
     * nullable type and reads as null when its key is absent. The dates stay as strings.
     */
    data class Content(
        @SerializedName("id") val id: Int,
        @SerializedName("title") val title: String,
        @SerializedName("slug") val slug: String?,
        @SerializedName("excerpt") val excerpt: String?,
        @SerializedName("content") val content: String,
        @SerializedName("image_id") val imageId: Int?,
        @SerializedName("user_id") val userId: Int?,
        @SerializedName("status") val status: Int?,
        @SerializedName("lang") val lang: String?,
        @SerializedName("created_at") val createdAt: String?,
        @SerializedName("updated_at") val updatedAt: String?
    )
}
