/*
 * Gathers what a check of downloaded books needs: storage lookups for downloaded file ids and
 * stored books, a book info query, and six fix steps covering download status, author, categories,
 * index, pages and parts.
 */
package app.interactions

data class BookCheckInteractions(
    val getIdsOfDownloadedFiles: app.domain.usecase.book.storage.GetIdsOfDownloadedFiles,
    val getBookFromStorage: app.domain.usecase.book.storage.GetBookFromStorage,
    val getBooksInfo: app.domain.usecase.book.info.GetBooksInfo,
    val fixDownloadStatus: app.domain.usecase.book.fix.FixDownloadStatus,
    val fixMissingAuthor: app.domain.usecase.book.fix.FixMissingAuthor,
    val fixMissingCategories: app.domain.usecase.book.fix.FixMissingCategories,
    val fixIndex: app.domain.usecase.book.fix.FixIndex,
    val fixPages: app.domain.usecase.book.fix.FixPages,
    val fixParts: app.domain.usecase.book.fix.FixParts
)
