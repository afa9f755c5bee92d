package app.search3

import app.data.DataSourceHolder

/**
 * Holds one DataSourceHolder reference that is never reassigned.
 */
class SearchRepositoryCarrier(val searchRepository: DataSourceHolder)
