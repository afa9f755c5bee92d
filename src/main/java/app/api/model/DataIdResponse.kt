package app.api.model

import com.google.gson.annotations.SerializedName

/** Answer of a call that creates something: the new id in data ({"id": …}). */
data class DataIdResponse(
    @SerializedName("status") val status: Boolean,
    @SerializedName("code") val code: Int,
    @SerializedName("data") val data: Id
) {
    data class Id(@SerializedName("id") val id: Long)
}
