/*
 * Records a note against a bookId and pageId, with start and end offsets, content and
 * selectedText. Most fields are var, and id defaults to 0.
 */
package app.reader.model

import java.util.Date

data class Note(
    val id: Long = 0,
    val bookId: Long,
    var pageId: Long,
    var universalPageId: Long? = null,
    val creationDate: Date?,
    var updateDate: Date?,
    var start: Int,
    var end: Int,
    var content: String,
    var selectedText: String,
    var universalId: Long? = null,
    var similarityIndex: Int? = null
)
