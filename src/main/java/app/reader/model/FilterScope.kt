/*
 * Names the two kinds of grouping a FilterItem can target.
 */
package app.reader.model

enum class FilterScope {
    CATEGORIES,
    AUTHORS
}
