/*
 * Clears a book's stored pages, marks it DOWNLOAD_REQUIRED in the local database, then refreshes
 * its download operation state.
 */
package app.books.list

import app.reader.model.Book
import app.reader.model.DownloadState

internal suspend fun BooksViewModel.deleteAllDownloadsContinuation(book: Book) {
    bookUseCases.deleteBookPage(book.id)
    bookUseCases.changeBooksDownloadStatus.bookRepository.roomBookDataSource.changeBooksDownloadStatus(book.id, DownloadState.DOWNLOAD_REQUIRED)
    operationInteractions.updateDownloadBookOperationState(book.id)
}
