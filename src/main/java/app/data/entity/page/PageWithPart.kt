/*
 * Room result pairing a page with the part whose id equals its partId.
 */
package app.data.entity.page

import androidx.room.Embedded
import androidx.room.Relation
import app.book.dao.PartEntity

data class PageWithPart(
    @Embedded
    @JvmField val page: PageEntity,

    @Relation(
        parentColumn = "partId",
        entityColumn = "id"
    )
    val part: PartEntity
)
