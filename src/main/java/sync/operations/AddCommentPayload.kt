/*
 * Carries the page id, selected text, comment text, color and similarity index of one comment.
 */
package sync.operations

data class AddCommentPayload(
    val page_id: Long,
    val selected_text: String,
    val comment: String,
    val color: String,
    val similarity_index: Long
)
