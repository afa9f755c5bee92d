package app.books.list

import app.reader.model.Book
import app.reader.model.DownloadState

internal suspend fun BooksViewModel.deleteAllDownloadsContinuation(book: Book) {
    // Both reloads run before deleteDownloadedBook is called, not after it.
    bookUseCases.bookCountHolder.loadBookCount(book.bookId)
    bookUseCases.loadFilteredBooks(book.bookId, DownloadState.DOWNLOAD_REQUIRED)
    operationInteractions.operationMonitor.operationRepository.service.deleteDownloadedBook(book.bookId)
}
