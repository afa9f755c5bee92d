/*
 * Lightweight page reference whose pageId and partId are Int, unlike Page's Long pageId.
 */
package app.reader.model

data class PageData(
        val id: Long?,
        val pageId: Int,
        val number: Int,
        val partId: Int
)
