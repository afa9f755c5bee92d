/*
 * Wraps a login reply: status flag, code, optional message, session data and errors.
 */
package app.reader.model

data class UserLogin(
    val status: Boolean,
    val code: Int,
    val message: String?,
    val data: SessionData?,
    val errors: List<String>?
)
