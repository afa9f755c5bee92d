package app.search3

import app.data.DataSourceHolder

/**
 * Stores the holder passed at construction as a public val.
 */
class SearchRepositoryWrapper(val searchRepository: DataSourceHolder)
