/*
 * Removes a book's stored pages, then marks its download status as LOCAL_DELETE in the room data
 * source.
 */
package app.books.list

import app.reader.model.Book
import app.reader.model.DownloadState

suspend fun BooksViewModel.deleteDownloadedBookLocal(book: Book) {
    bookUseCases.deleteBookPage(book.id)
    bookUseCases.changeBooksDownloadStatus.bookRepository.roomBookDataSource.changeBooksDownloadStatus(book.id, DownloadState.LOCAL_DELETE)
}
