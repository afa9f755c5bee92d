/*
 * Holds a book's optional download links, data and PDF, each nullable.
 */
package my.gardatra.grandlibrary.data.entities

import com.google.gson.annotations.SerializedName

data class BookLinks(
    @SerializedName("data") val data: DownloadLink? = null,
    @SerializedName("pdf") val pdf: DownloadLink? = null
)
