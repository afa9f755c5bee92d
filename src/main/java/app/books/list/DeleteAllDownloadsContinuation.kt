package app.books.list

import app.reader.model.Book
import app.reader.model.DownloadState

internal suspend fun BooksViewModel.deleteAllDownloadsContinuation(book: Book) {
    // Both reloads run before deleteDownloadedBook is called, not after it.
    bookUseCases.bookCountHolder.loadBookCount(book.id)
    bookUseCases.loadFilteredBooks(book.id, DownloadState.DOWNLOAD_REQUIRED)
    operationInteractions.operationMonitor.operationRepository.service.deleteDownloadedBook(book.id)
}
