package app.book

import app.data.BookRepository2

/**
 * One use case of the book screens (getCompleteBookIndex): holds the book repository.
 */
class CompleteBookIndexSource(val bookRepository: BookRepository2)

/**
 * The book's whole index tree as the server serves it (GET books/{id}/index), for a book that is
 * not stored yet; the stored index when the server can't be reached.
 */
suspend operator fun CompleteBookIndexSource.invoke(bookId: Long): app.data.Result<List<app.reader.model.IndexItem>> =
    when (val remote = bookRepository.apiBookDataSource.getCompleteIndex(bookId)) {
        is app.data.Result.Success -> remote
        is app.data.Result.Failure -> bookRepository.roomBookDataSource.getBookIndex(bookId)
    }
