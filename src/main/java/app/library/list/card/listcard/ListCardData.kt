/*
 * One list row: an id, a title, and a count shown beside the title.
 */
package app.library.list.card.listcard

data class ListCardData(
    val id: Long,
    val title: String,
    val count: Int
) {
    override fun toString(): String = "ListData(id=$id, title=$title, count=$count)"
}
