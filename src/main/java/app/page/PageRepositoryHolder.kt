package app.page

import app.data.PageDataSourceHolder

/**
 * Holds the page data source holder as a public read-only property.
 */
class PageRepositoryHolder(val pageRepository: PageDataSourceHolder)
