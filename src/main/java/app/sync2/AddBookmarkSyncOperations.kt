/*
 * Sync operation envelope that Gson maps with an AddBookmarkPayload as the nested payload object;
 * action and object_type are unchecked strings.
 */
package app.sync2

import com.google.gson.annotations.SerializedName

data class AddBookmarkSyncOperations(
    @SerializedName("action") val action: String,
    @SerializedName("object_type") val objectType: String,
    @SerializedName("object_id") val objectId: Long,
    @SerializedName("payload") val payload: AddBookmarkPayload,
    @SerializedName("committed_at") val committedAt: Long
)
