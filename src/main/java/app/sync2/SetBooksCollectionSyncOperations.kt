/*
 * Sync envelope whose payload is a SetBooksCollectionPayload object; the typealias below adds a
 * second name for the same class, so values of either name compare and convert freely.
 */
package app.sync2

import com.google.gson.annotations.SerializedName

data class SetBooksCollectionSyncOperations(
    @SerializedName("action") val action: String,
    @SerializedName("object_type") val objectType: String,
    @SerializedName("object_id") val objectId: Long,
    @SerializedName("payload") val payload: SetBooksCollectionPayload,
    @SerializedName("committed_at") val committedAt: Long
)

/** The name the user-data source imports it under. */
typealias SetBooksCollectionSyncOperations2 = SetBooksCollectionSyncOperations
