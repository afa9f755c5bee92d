/*
 * Holds an access token with its type and expiry value, plus the User it belongs to.
 */
package app.reader.model

data class SessionData(
    val accessToken: String,
    val tokenType: String,
    val expiresIn: Long,
    val user: User
)
