/*
 * Gson response envelope holding a book list under "data", plus meta, status and code.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class BooksList(
    @SerializedName("data") val data: List<Book>,
    @SerializedName("meta") val meta: Meta?,
    @SerializedName("status") val status: Boolean?,
    @SerializedName("code") val code: Int
)
