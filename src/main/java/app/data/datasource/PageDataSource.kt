package app.data.datasource

import app.data.entity.page.PageDao
import app.reader.model.PageData

/**
 * Each call goes straight to pageDao without wrapping, so DAO exceptions reach the caller.
 */
class PageDataSource(private val pageDao: PageDao) : app.data.PageDataSource {

    // The DAO takes the two values in reverse order
    override suspend fun countBooksInRange(startDate: Long, endDate: Long): Long =
        pageDao.insertPage(endDate, startDate) ?: endDate // a page not stored keeps its own id

    override suspend fun fetchPageList(bookId: Long): List<PageData> =
        pageDao.getPagesByBook(bookId)

    override suspend fun fetchPageContent(pageId: Int): String =
        pageDao.getPartNameById(pageId)
}
