/*
 * Nullable URL and size describing one downloadable file.
 */
package my.gardatra.grandlibrary.data.entities

import com.google.gson.annotations.SerializedName

data class DownloadLink(
    @SerializedName("url") val url: String?,
    @SerializedName("size") val size: Long?
)
