/*
 * Gson model of the FAQ reply: a status and code, either of which may be missing, plus the list of
 * entries under "data".
 */
package app.model.faq

import com.google.gson.annotations.SerializedName

/** The questions and answers of pages/faq. */
data class FaqData(
    @SerializedName("status") val status: Boolean?,
    @SerializedName("code") val code: Int?,
    @SerializedName("data") val data: List<Faq>
) {
    /**
     * One entry; the dates are kept as the strings the server sends, and order is the server's own
     * Int.
     */
    data class Faq(
        @SerializedName("id") val id: Int,
        @SerializedName("title") val title: String,
        @SerializedName("content") val content: String,
        @SerializedName("created_at") val createdAt: String,
        @SerializedName("updated_at") val updatedAt: String,
        @SerializedName("order") val order: Int
    )
}
