/*
 * The five-field sync envelope, typed so that Gson nests an AddTextHighlightPayload object under
 * the payload key.
 */
package app.sync2

import com.google.gson.annotations.SerializedName

data class AddTextHighlightSyncOperations(
    @SerializedName("action") val action: String,
    @SerializedName("object_type") val objectType: String,
    @SerializedName("object_id") val objectId: Long,
    @SerializedName("payload") val payload: AddTextHighlightPayload,
    @SerializedName("committed_at") val committedAt: Long
)
