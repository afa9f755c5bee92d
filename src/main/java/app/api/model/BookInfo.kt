/*
 * One name/value pair of text, as carried in a book's meta list.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class BookInfo(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String
)
