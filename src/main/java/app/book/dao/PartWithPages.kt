/*
 * Pairs one part with only the id column of the pages whose partId equals its id, loaded by Room's
 * relation query.
 */
package app.book.dao

import androidx.room.Embedded
import androidx.room.Relation
import app.data.entity.page.PageEntity

data class PartWithPages(
    @Embedded @JvmField val part: PartEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "partId",
        entity = PageEntity::class,
        projection = ["id"]
    )
    val pageIds: List<Long>,
)
