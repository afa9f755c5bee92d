/*
 * A profile update result made of a status flag, a numeric code and data as a plain string.
 */
package app.reader.model

data class UpdateUserProfileResponse(
    val status: Boolean,
    val code: Int,
    val data: String
)
