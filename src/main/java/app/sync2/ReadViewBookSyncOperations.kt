/*
 * SourcePayload-carrying envelope like DownloadSyncOperation; as a distinct data class, its equals
 * rejects instances of those look-alike types.
 */
package app.sync2

import com.google.gson.annotations.SerializedName

data class ReadViewBookSyncOperations(
    @SerializedName("action") val action: String,
    @SerializedName("object_type") val objectType: String,
    @SerializedName("object_id") val objectId: Long,
    @SerializedName("payload") val payload: SourcePayload,
    @SerializedName("committed_at") val committedAt: Long
)
