/*
 * Gson-mapped payload of AddTextHighlightSyncOperations: page, selected text, color string and a
 * Long similarity_index.
 */
package app.sync2

import com.google.gson.annotations.SerializedName

data class AddTextHighlightPayload(
    @SerializedName("page_id") val pageId: Long,
    @SerializedName("selected_text") val selectedText: String,
    @SerializedName("color") val color: String,
    @SerializedName("similarity_index") val similarityIndex: Long
)
