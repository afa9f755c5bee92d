/*
 * Login payload holding the access token, its type, the raw expires_in number and the associated
 * User.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class UserData(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("token_type")
    val tokenType: String,
    @SerializedName("expires_in")
    val expiresIn: Long,
    @SerializedName("user")
    val user: User
)
