/*
 * Top-level login response that wraps UserData in data, alongside a status flag, code, message and
 * a list of error strings.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class UserLogin(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: UserData,
    @SerializedName("errors")
    val errors: List<String>
)
