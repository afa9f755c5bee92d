/*
 * Counts through the data source's countBooksInRange, passing from and to unchanged and returning
 * its Long result.
 */
package app.page

import app.data.PageDataSourceHolder

class PageRepositoryCounter(val pageRepository: PageDataSourceHolder) {
    suspend fun countPagesInRange(from: Long, to: Long): Long {
        return pageRepository.pageDataSource.countBooksInRange(from, to)
    }
}
