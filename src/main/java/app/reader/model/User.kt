/*
 * Holds a user's profile, where name and email are required but the id, provider, role, status,
 * language and social profile fields may be null.
 */
package app.reader.model

data class User(
    val id: Long?,
    val firstName: String,
    val lastName: String,
    val email: String,
    val provider: String?,
    val providerId: String?,
    val code: String?,
    val roleId: Int?,
    val status: Int?,
    val lang: String?,
    val about: String?,
    val facebook: String?,
    val twitter: String?,
    val linkedIn: String?,
    val googlePlus: String?,
    val createdAt: String?,
    val updatedAt: String?
)
