package app.part

import app.data.PartDataSourceHolder

/**
 * Stores the part holder as an immutable public property.
 */
class PartRepositoryCarrier(val partRepository: PartDataSourceHolder) {

    /**
     * The parts of a book.
     */
    suspend operator fun invoke(bookId: Long) = partRepository.partDataSource.fetchPartList(bookId)
}
