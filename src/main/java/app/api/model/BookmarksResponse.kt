/*
 * A bookmarks response: status and code, both nullable, and a list of Bookmark entries in data.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class BookmarksResponse(
    @SerializedName("status") val status: Boolean?,
    @SerializedName("code") val code: Int?,
    @SerializedName("data") val data: List<Bookmark>
) {
    /**
     * One bookmark, tied to a page by pageId; text may be null.
     */
    data class Bookmark(
        @SerializedName("id") val id: Long,
        @SerializedName("text") val text: String?,
        @SerializedName("page_id") val pageId: Long,
        @SerializedName("created_at") val createdAt: String?,
        @SerializedName("updated_at") val updatedAt: String?
    )
}
