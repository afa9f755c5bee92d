/*
 * Sync envelope whose payload is a SourcePayload, so the JSON payload object carries only a source
 * string.
 */
package app.sync2

import com.google.gson.annotations.SerializedName

data class DownloadSyncOperation(
    @SerializedName("action") val action: String,
    @SerializedName("object_type") val objectType: String,
    @SerializedName("object_id") val objectId: Long,
    @SerializedName("payload") val payload: SourcePayload,
    @SerializedName("committed_at") val committedAt: Long
)
