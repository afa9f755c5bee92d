/*
 * Holds one translation entry parsed by Gson: a required books count plus a name and language that
 * may be null.
 */
package my.gardatra.grandlibrary.data.entities.translation

import com.google.gson.annotations.SerializedName

data class Translation(
    @SerializedName("books_count")
    val booksCount: Int,
    @SerializedName("name")
    val translation: String? = null,
    @SerializedName("language")
    val language: String? = null
) {
}
