package app.reader.model

/**
 * One social account (Facebook, Google) linked to the signed-in user, as auth/social lists it.
 */
data class UserSocialAccount(
    val id: Long?,
    val userId: Int?,
    val provider: String?,
    val providerId: String?,
    val email: String?,
    val name: String?
)
