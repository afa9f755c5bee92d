/*
 * Carries the page id, selected text, color and similarity index of one text highlight.
 */
package sync.operations

data class AddTextHighlightPayload(
    val page_id: Long,
    val selected_text: String,
    val color: String,
    val similarity_index: Long
)
