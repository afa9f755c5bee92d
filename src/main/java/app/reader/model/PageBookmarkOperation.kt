/*
 * Records a page bookmark change; isPageBookmarked is an Int, not a Boolean.
 */
package app.reader.model

data class PageBookmarkOperation(val id: Long,
                                  val bookId: Long,
                                  val pageId: Long,
                                  val isPageBookmarked: Int,
                                  val OpId: Long,
                                  val selectedText: String,
                                  val operation: Operation?
) {
    /** OpId under the name the operation data source reads. */
    val opId: Long @JvmName("opIdAlias") get() = OpId
}
