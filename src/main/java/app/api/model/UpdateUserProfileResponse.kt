/*
 * Result envelope of a profile update: a success flag, a numeric code and a plain string payload.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class UpdateUserProfileResponse(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: String
)
