/*
 * One table-of-contents entry for a book page; children nest further entries into a tree, and each
 * entry also holds its parentId.
 */
package app.reader.model

data class IndexItem(
   val indexId : Long,
   val bookId: Long,
   val parentId : Long,
   val pageId: Int,
   val children: List<IndexItem>,
   val titleLevel: Int,
   val title: String,
   val partName: String
) {
   /**
    * Printing the children list calls each child's toString, so the whole subtree is printed.
    */
   override fun toString(): String {
      return "IndexItem(id=$indexId, bookId=$bookId, parent=$parentId, pageId=$pageId, children=$children, titleLevel=$titleLevel, title=$title, partName=$partName)"
   }
}
