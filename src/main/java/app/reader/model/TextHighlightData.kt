/*
 * A text highlight on a page, with its colour, similarity index and timestamps.
 */
package app.reader.model

/**
 * Every field except bookId is nullable and defaults to null, so an instance can be built from
 * bookId alone and filled in later; the colour can be held as a hex string, as an Int, or as both.
 */
data class TextHighlightData(
    var id: Long? = null,
    var text: String? = null,
    var similarityIndex: Int? = null,
    var colorHex: String? = null,
    var pageId: Long? = null,
    var createdAt: String? = null,
    var updatedAt: String? = null,
    var colorInt: Int? = null,
    val bookId: Long
)
