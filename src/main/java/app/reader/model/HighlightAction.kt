/*
 * Names the three highlight actions; reordering the constants changes their ordinal values.
 */
package app.reader.model

enum class HighlightAction {
    MATCHES_PRINTED,
    AUTO_UNLIKE_PRINTED,
    AUTO
}
