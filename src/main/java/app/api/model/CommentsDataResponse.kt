/*
 * A comments response: nullable status and code with a list of Comment entries, each tied to a
 * page.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class CommentsDataResponse(
    @SerializedName("status") val status: Boolean?,
    @SerializedName("code") val code: Int?,
    @SerializedName("data") val data: List<Comment>
) {
    /**
     * A comment on a page; it carries both text and comment strings, plus optional color and
     * similarityIndex values.
     */
    data class Comment(
        @SerializedName("id") val id: Long,
        @SerializedName("text") val text: String?,
        @SerializedName("comment") val comment: String?,
        @SerializedName("page_id") val pageId: Long,
        @SerializedName("created_at") val createdAt: String?,
        @SerializedName("updated_at") val updatedAt: String?,
        @SerializedName("color") val color: String?,
        @SerializedName("similarity_index") val similarityIndex: Int?
    )
}
