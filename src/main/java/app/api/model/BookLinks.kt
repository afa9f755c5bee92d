/*
 * Optional download links for a book's data and PDF forms.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class BookLinks(
    @SerializedName("data")
    val data: DownloadLink? = null,
    @SerializedName("pdf")
    val pdf: DownloadLink? = null
)
