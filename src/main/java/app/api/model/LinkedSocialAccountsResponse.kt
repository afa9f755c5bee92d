/*
 * The linked social accounts response: nullable status and code and the accounts list in data.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class LinkedSocialAccountsResponse(
    @SerializedName("status") val status: Boolean?,
    @SerializedName("code") val code: Int?,
    @SerializedName("data") val data: List<SocialAccount>
) {
    /**
     * One linked account; every field is nullable, so missing keys are left as null.
     */
    data class SocialAccount(
        @SerializedName("id") val id: Long?,
        @SerializedName("user_id") val userId: Int?,
        @SerializedName("provider") val provider: String?,
        @SerializedName("provider_id") val providerId: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("name") val name: String?
    )
}
