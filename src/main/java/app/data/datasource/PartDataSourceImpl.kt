/*
 * Reads a book's parts from the local part DAO and maps the rows to Part models.
 */
package app.data.datasource

import app.book.dao.PartDao
import app.reader.model.Part
import app.ui.util.toPart
import app.ui.util.toPartWithPages

class PartDataSourceImpl(private val partDao: PartDao) : app.data.PartDataSource {

    override suspend fun fetchParts(bookId: Long): List<Part> =
        partDao.getPartsWithPages(bookId).map { it.part.toPartWithPages(it.pageIds) }
    /**
     * A book counts as downloaded once the DAO's page count for it is above zero.
     */
    override suspend fun isPartDownloaded(bookId: Long): Boolean =
        partDao.getPageCount(bookId) > 0

    override suspend fun fetchPartList(bookId: Long): List<Part> =
        partDao.getParts(bookId).map { it.toPart() }
}
