/*
 * Sync envelope whose payload is an AddEditCollectionPayload object; the typealias below adds a
 * second name for the same class, so values of either name compare and convert freely.
 */
package app.sync2

import com.google.gson.annotations.SerializedName

data class AddEditCollectionSyncOperations(
    @SerializedName("action") val action: String,
    @SerializedName("object_type") val objectType: String,
    @SerializedName("object_id") val objectId: Long,
    @SerializedName("payload") val payload: AddEditCollectionPayload,
    @SerializedName("committed_at") val committedAt: Long
)

/** The name the user-data source imports it under. */
typealias AddEditCollectionSyncOperations2 = AddEditCollectionSyncOperations
