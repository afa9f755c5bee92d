/*
 * Tags the kind of item a search result's contentId refers to.
 */
package app.search2

enum class ContentType {
    BOOK,
    AUTHOR,
    CATEGORY,
    CONTENT
}
