package my.gardatra.grandlibrary.data.entities

import com.google.gson.annotations.SerializedName

/**
 * data class for getting the download links of books
 * @param status the status flag passed back with this response
 * @param code the code passed back with this response
 * @param data list of [BookLinks]
 */
data class BookDownloadLinksResponse(
        @SerializedName("status") val status: Boolean,
        @SerializedName("code") val code: Int,
        @SerializedName("data") val data: List<BookLinks>
)
