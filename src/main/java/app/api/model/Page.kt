package app.api.model

import com.google.gson.annotations.SerializedName

/** One page of a book as the book file and the pages endpoint send it. */
data class Page(
    @SerializedName("id") val id: Long,
    @SerializedName("number") val number: Int,
    @SerializedName("part") val part: Part?,
    @SerializedName("content") val content: String,
    @SerializedName("seal") val seal: String? = null
)
