/*
 * A text comment on a page, with its highlighted text, colour, similarity index and timestamps.
 */
package app.reader.model

data class CommentsResponse(
    var id: Long,
    var text: String,
    var comment: String,
    var pageId: Long,
    var createdAt: String,
    var updatedAt: String,
    var color: String,
    var similarityIndex: Int
)
