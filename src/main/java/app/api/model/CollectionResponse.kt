/*
 * Gson model for a paged list of collections. The envelope holds one Page, whose data lists
 * Collection items, each with its optional books, and whose links list Link entries for moving
 * between pages.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

/** The collections list: a Laravel paginator in data. */
data class CollectionResponse(
    @SerializedName("status") val status: Boolean?,
    @SerializedName("code") val code: Int?,
    @SerializedName("data") val data: Page
) {
    /**
     * The paginator itself: currentPage, lastPage and total are non-null Ints, while perPage is
     * declared a String unlike the other counts, so it needs parsing before arithmetic.
     */
    data class Page(
        @SerializedName("current_page") val currentPage: Int,
        @SerializedName("data") val data: List<Collection>,
        @SerializedName("first_page_url") val firstPageUrl: String?,
        @SerializedName("from") val from: Int?,
        @SerializedName("last_page") val lastPage: Int,
        @SerializedName("last_page_url") val lastPageUrl: String?,
        @SerializedName("links") val links: List<Link>?,
        @SerializedName("next_page_url") val nextPageUrl: String?,
        @SerializedName("path") val path: String?,
        @SerializedName("per_page") val perPage: String?,
        @SerializedName("prev_page_url") val prevPageUrl: String?,
        @SerializedName("to") val to: Int?,
        @SerializedName("total") val total: Int
    )

    /**
     * A named collection owned by userId; books is null when the response leaves it out.
     */
    data class Collection(
        @SerializedName("id") val id: Long,
        @SerializedName("name") val name: String,
        @SerializedName("created_at") val createdAt: String?,
        @SerializedName("updated_at") val updatedAt: String?,
        @SerializedName("user_id") val userId: Int,
        @SerializedName("books") val books: List<Book>?
    )

    /**
     * One navigation link of the paginator; url and label may be null, and active is required.
     */
    data class Link(
        @SerializedName("url") val url: String?,
        @SerializedName("label") val label: String?,
        @SerializedName("active") val active: Boolean
    )
}
