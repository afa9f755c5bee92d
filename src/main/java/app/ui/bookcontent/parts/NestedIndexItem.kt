/*
 * An immutable node of the book index tree; a leaf has an empty children list.
 */
package app.ui.bookcontent.parts

data class NestedIndexItem(
        val title: String,
        val pageNumber: Int,
        val partName: String,
        val pageId: Long,
        val level: Int,
        val children: List<NestedIndexItem>
)
