/*
 * Row kinds; the adapter uses their ordinals as RecyclerView view type ids.
 */
package app.search2

enum class ViewType {
    TYPE_HEADER,
    TYPE_NORMAL,
    TYPE_EMPTY
}
