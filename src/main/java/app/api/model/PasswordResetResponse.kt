/*
 * Decodes a password reset response, where data is a plain string rather than an object or list.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class PasswordResetResponse (
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: String
)
