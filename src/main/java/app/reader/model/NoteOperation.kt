/*
 * Pairs a note's page, selected text and comment with optional type, color and operation.
 */
package app.reader.model

/**
 * id, OpId and noteId default to 0 when omitted.
 */
data class NoteOperation(
        val id: Long = 0,
        val bookId: Long,
        val pageId: Long,
        val selectedText: String,
        val commentsText: String,
        val similarityIndex: Int,
        val OpId: Long = 0,
        val noteId: Long = 0,
        val type: String? = null,
        val color: String? = null,
        val operation: Operation? = null

)
