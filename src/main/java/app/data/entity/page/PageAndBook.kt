/*
 * Room result bundling a page with its book, matched on bookId, and its part, matched on partId,
 * each loaded by a separate relation query.
 */
package app.data.entity.page

import androidx.room.Embedded
import androidx.room.Relation
import app.book.dao.BookEntity
import app.book.dao.PartEntity

data class PageAndBook(

    @Embedded
    @JvmField val page: PageEntity,

    @Relation(
        parentColumn = "bookId",
        entityColumn = "id"
    )
    val book: BookEntity,

    @Relation(
        parentColumn = "partId",
        entityColumn = "id"
    )
    val part: PartEntity
)
