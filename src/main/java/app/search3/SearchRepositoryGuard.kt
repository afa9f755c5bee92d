package app.search3

import app.data.DataSourceHolder

/**
 * Keeps the search holder as a read-only public property.
 */
class SearchRepositoryGuard(val searchRepository: DataSourceHolder)
