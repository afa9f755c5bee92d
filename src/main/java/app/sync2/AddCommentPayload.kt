/*
 * Gson-mapped payload of AddCommentSyncOperations; besides page, selected text and
 * similarity_index, it carries comment and color as plain strings.
 */
package app.sync2

import com.google.gson.annotations.SerializedName

data class AddCommentPayload(
    @SerializedName("page_id") val pageId: Long,
    @SerializedName("selected_text") val selectedText: String,
    @SerializedName("comment") val comment: String,
    @SerializedName("color") val color: String,
    @SerializedName("similarity_index") val similarityIndex: Long
)
