/*
 * Wraps one Author under the JSON key data, as Gson reads it.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class AuthorDetails(
    @SerializedName("data") val data: Author
)
