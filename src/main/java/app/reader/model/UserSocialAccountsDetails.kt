/*
 * Holds a user id with one provider account's id, email and name; every field is mutable and
 * nullable.
 */
package app.reader.model

data class UserSocialAccountsDetails(
    var id: Long? = null,
    var userId: Int? = null,
    var provider: String? = null,
    var providerId: String? = null,
    var email: String? = null,
    var name: String? = null
)
