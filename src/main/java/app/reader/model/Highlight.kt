/*
 * Records text selected on one page of a book, its start and end positions and colour, plus
 * several optional fields that default to null.
 */
package app.reader.model

data class Highlight(
    val id: Long = 0,
    val bookId: Long,
    val pageId: Long,
    val selectedText: String,
    var start: Int,
    var end: Int,
    val color: Int,             // Color int
    var similarityIndex: Int? = null,
    var universalId: Long? = null,
    var universalPageId: Long? = null,
    var colorHex: String? = null,
    var colorInt: Int? = null
)
