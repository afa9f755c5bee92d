package app.part

import app.data.PartDataSourceHolder

/**
 * Keeps the given part holder as a public val set once.
 */
class PartRepositoryGuard(val partRepository: PartDataSourceHolder)
