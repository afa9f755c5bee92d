/*
 * Decodes a response whose data key holds a list of BookLinks, with non-null status and code.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class BookDownloadLinksResponse (
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: List<BookLinks>
)
