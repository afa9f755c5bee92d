package app.book

import app.data.BookRepository2

/**
 * The sendBookReport use case of the book screens, over the book repository's Room data source.
 */
class BookReportSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's sendBookReport.
     */
    suspend operator fun invoke(categoryName: String, bookTitle: Long, message: String, first_name: String, email: String, phone: String) =
        bookRepository.roomBookDataSource.sendBookReport(categoryName, bookTitle, message, first_name, email, phone)
}
