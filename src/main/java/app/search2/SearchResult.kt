/*
 * Headers fill textResId and icon; normal rows fill title and content fields.
 */
package app.search2

data class SearchResult(
    val title: CharSequence? = null,
    val viewType: ViewType,
    val contentId: Int? = null,
    val contentType: ContentType? = null,
    val textResId: Int? = null,
    val icon: Int? = null
)
