/*
 * Holds one name/value pair of book metadata, read from JSON.
 */
package my.gardatra.grandlibrary.data.entities

import com.google.gson.annotations.SerializedName

data class BookInfo(
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: String
)
