package app.page

import app.data.PageDataSourceHolder

/**
 * Holds the page data source holder as a public read-only property.
 */
class PageRepositoryHolder(val pageRepository: PageDataSourceHolder) {

    /**
     * The pages of a book: id, page id, number and part, in page order.
     */
    suspend operator fun invoke(bookId: Long) = pageRepository.pageDataSource.fetchPageList(bookId)
}
