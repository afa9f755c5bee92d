package app.part

import app.data.PartDataSourceHolder

/**
 * Keeps the given part holder as a public val set once.
 */
class PartRepositoryGuard(val partRepository: PartDataSourceHolder) {

    /**
     * The parts of a book with their pages.
     */
    suspend operator fun invoke(bookId: Long) = partRepository.partDataSource.fetchParts(bookId)
}
