/*
 * Every parameter has a default, so JSON lacking book_id gives bookId 0.
 */
package app.sync2

import com.google.gson.annotations.SerializedName

data class SetBooksCollectionPayload(
    @SerializedName("book_id") val bookId: Long = 0
)
