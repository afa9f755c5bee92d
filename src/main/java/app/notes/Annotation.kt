/*
 * Holds one stored note or highlight on a book page, with start and end bounding the selection; a
 * null content makes NotesAdapter show it as a highlight.
 */
package app.notes

import java.util.Date

data class Annotation(val id: Long = 0,
                      val bookId: Long,
                      val pageId: Long,
                      val creationDate: Date?,
                      var updateDate: Date?,
                      val start: Int,
                      val end: Int,
                      var content: String?,
                      var selectedText: String,
                      var color: Int?,
                      var pageNumber: Int,
                      var partName: String)
