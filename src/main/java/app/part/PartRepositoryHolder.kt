package app.part

import app.data.PartDataSourceHolder

/**
 * Exposes the part data source holder as a public read-only property.
 */
class PartRepositoryHolder(val partRepository: PartDataSourceHolder) {

    /**
     * Whether the book has parts with a PDF.
     */
    suspend operator fun invoke(bookId: Long) = partRepository.partDataSource.isPartDownloaded(bookId)
}
