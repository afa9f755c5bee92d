/*
 * Wraps a single Book under the JSON key data, next to a nullable status flag and a numeric code.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class BookDetailsList(
    @SerializedName("data")
    val bookDetails: Book,
    @SerializedName("status")
    val status : Boolean?,
    @SerializedName("code")
    val code: Int
) {
}
