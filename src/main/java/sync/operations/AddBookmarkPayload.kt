/*
 * Carries the page id, selected text and similarity index of one bookmark.
 */
package sync.operations

data class AddBookmarkPayload(
    val page_id: Long,
    val selected_text: String,
    val similarity_index: Long
)
