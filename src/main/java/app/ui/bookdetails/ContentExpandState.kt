/*
 * Marks whether a contents list is cut short (VIEW_MORE) or shown whole (VIEW_LESS).
 */
package app.ui.bookdetails

enum class ContentExpandState {
    VIEW_MORE, VIEW_LESS
}
