package app.search3

import app.data.DataSourceHolder

/**
 * Exposes the search data source holder as a read-only public property.
 */
class SearchRepositoryHolder(val searchRepository: DataSourceHolder)
