/*
 * Gson-mapped payload nested inside AddBookmarkSyncOperations; each property is written under its
 * snake_case JSON key.
 */
package app.sync2

import com.google.gson.annotations.SerializedName

data class AddBookmarkPayload(
    @SerializedName("page_id") val pageId: Long,
    @SerializedName("selected_text") val selectedText: String,
    @SerializedName("similarity_index") val similarityIndex: Long
)
