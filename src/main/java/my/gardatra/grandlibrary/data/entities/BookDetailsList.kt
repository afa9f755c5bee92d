package my.gardatra.grandlibrary.data.entities

import com.google.gson.annotations.SerializedName

/**
 * data class for getting the details of a book
 * @param bookDetails the book details
 * @param status the status flag passed back with this response
 * @param code the code passed back with this response
 */
data class BookDetailsList(
        @SerializedName("data")
        val bookDetails: Book,
        @SerializedName("status")
        val status: Boolean?,
        @SerializedName("code")
        val code: Int
)
