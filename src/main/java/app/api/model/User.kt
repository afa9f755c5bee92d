/*
 * Holds a user account as returned inside login data. Gson maps snake_case keys such as first_name
 * and linked_in onto camelCase properties.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Only first name, last name and email are non-null. The id, provider details, role, status,
 * social links and timestamps may be absent, and the timestamps stay unparsed strings.
 */
data class User(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("provider")
    val provider: String?,
    @SerializedName("provider_id")
    val providerId: String?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("role_id")
    val roleId: Int?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("lang")
    val lang: String?,
    @SerializedName("about")
    val about: String?,
    @SerializedName("facebook")
    val facebook: String?,
    @SerializedName("twitter")
    val twitter: String?,
    @SerializedName("linked_in")
    val linkedIn: String?,
    @SerializedName("google_plus")
    val googlePlus: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("updated_at")
    val updatedAt: String?
)
