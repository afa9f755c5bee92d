/*
 * Describes one part of a book by id and name. pageId and pdfUrl default to null, so code can
 * build a Part with only an id and a name.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class Part(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("page_id")
    val pageId: Long? = null,
    @SerializedName("pdf_url")
    val pdfUrl: String? = null
) {
}
