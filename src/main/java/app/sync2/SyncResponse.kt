package app.sync2

import com.google.gson.annotations.SerializedName

/**
 * Gson maps each JSON key to a field; the "data" array fills dataOperations.
 */
data class SyncResponse(
    @SerializedName("status") val status: Boolean,
    @SerializedName("code") val code: Long,
    @SerializedName("data") val dataOperations: List<SyncOperations>
)
