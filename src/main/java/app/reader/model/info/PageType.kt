/*
 * Names the kinds of information page, each with a path string.
 */
package app.reader.model.info

enum class PageType(val path: String) {
    ABOUT("about"),
    PRIVACY("privacy"),
    TERMS("terms-and-conditions"),
    /**
     * This is the fallback type, and its path is "invalid".
     */
    UNKNOWN("invalid")
}
