/*
 * Describes one highlighted text passage, tied to a page through pageId, with a color string, a
 * similarity index and raw timestamp strings.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a caller can create a highlight with only
 * some fields set, for example text, color and pageId.
 */
data class TextHighlightData(
        @SerializedName("id")
        val id: Long? = null,
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("similarity_index")
        val similarityIndex: Int? = null,
        @SerializedName("color")
        val color: String? = null,
        @SerializedName("page_id")
        val pageId: Long? = null,
        @SerializedName("created_at")
        val createdAt: String? = null,
        @SerializedName("updated_at")
        val updatedAt: String? = null
    )
