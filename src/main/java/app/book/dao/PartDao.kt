/*
 * Room reads of a book's parts, with or without their page ids, plus one part's page count.
 */
package app.book.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface PartDao {
    @Transaction
    @Query("SELECT * FROM parts WHERE bookId = :id")
    suspend fun getPartsWithPages(id: Long): List<PartWithPages>

    @Query("SELECT * FROM parts WHERE bookId = :id")
    suspend fun getParts(id: Long): List<PartEntity>

    /**
     * Takes a part id, not a book id, and an unknown id gives 0.
     */
    @Query("SELECT COUNT(*) FROM pages where partId = :id")
    suspend fun getPageCount(id: Long): Int
}
