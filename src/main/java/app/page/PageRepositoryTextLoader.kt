package app.page

import app.data.PageDataSourceHolder

class PageRepositoryTextLoader(val pageRepository: PageDataSourceHolder) {
    /**
     * Passes index through as given; its range is set by the data source.
     */
    suspend fun loadPageText(index: Int): String {
        return pageRepository.pageDataSource.fetchPageContent(index)
    }

    /**
     * The name of the part with the given id.
     */
    suspend operator fun invoke(partId: Int): String? = loadPageText(partId)
}
