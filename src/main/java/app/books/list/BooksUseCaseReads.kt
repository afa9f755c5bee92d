/*
 * Bridges the names BooksViewModel uses to the book list code. Extension properties alias
 * BooksInteractions' use cases. The read extensions forward their arguments, unchanged and in
 * order, to one roomBookDataSource query each and return its result as is. Top-level functions
 * that share their names with the list adapters translate onX-style lambdas into the adapters'
 * named parameters, with an empty name or a null title. BookStatus.setDownloaded changes a status
 * in memory only.
 */
package app.books.list

import app.api.model.BookWrapper
import app.book.AuthorBooksRepository
import app.book.BookStatusSource
import app.book.DownloadManagerBookSource
import app.book.DownloadedBooksSource
import app.book.FavouriteBooksSource
import app.book.LocalBooksSource
import app.book.RemoteBooksRepository
import app.book.SearchBooksRepository
import app.book.parts.listeners.BaseBooksAdapter
import app.book.parts.listeners.BooksItemsCompact
import app.book.parts.listeners.BooksItemsDefault
import app.book.parts.listeners.BooksItemsGrid
import app.book.parts.listeners.EmptyBooksAdapter
import app.book.parts.listeners.MiniBooksAdapter
import app.books.SortField
import app.data.Result
import app.interactions.BooksInteractions
import app.reader.model.Book
import app.reader.model.BookStatus
import app.reader.model.DownloadState

// The book lists' use cases under the names BooksViewModel reads them by, each reading its list
// from the book repository's Room data source.
val BooksInteractions.readsBooks get() = getReadsBooks
/**
 * Like readsBooks above, each getter reads the matching BooksInteractions property on every
 * access. Nothing is cached.
 */
val BooksInteractions.downloadedBooks get() = getDownloadedBooks
val BooksInteractions.downloadManagerBook get() = getDownloadMangerBook
val BooksInteractions.favouriteBooks get() = getFavouriteBooks
val BooksInteractions.localDeleteDownloadedBooks get() = getAllLocalDeleteDownloadedBooks
val BooksInteractions.collectionBooks get() = getCollectionBooks
val BooksInteractions.localBooks get() = getLocalBooks
val BooksInteractions.bookStatus get() = getBookStatus

/**
 * The five paged reads pass sortField, language, authorIds, categoryIds and page by position.
 * Their order here must therefore match the data source's parameters: swapping authorIds and
 * categoryIds would still compile, since both are List<Int>.
 */
suspend fun RemoteBooksRepository.read(sortField: SortField, language: String, authorIds: List<Int>, categoryIds: List<Int>, page: Int) =
    bookRepository.roomBookDataSource.getReadsBooks(sortField, language, authorIds, categoryIds, page)

suspend fun DownloadedBooksSource.read(sortField: SortField, language: String, authorIds: List<Int>, categoryIds: List<Int>, page: Int) =
    bookRepository.roomBookDataSource.getDownloadedBooks(sortField, language, authorIds, categoryIds, page)

suspend fun DownloadManagerBookSource.read(sortField: SortField, language: String, authorIds: List<Int>, categoryIds: List<Int>, page: Int) =
    bookRepository.roomBookDataSource.getDownloadMangerBook(sortField, language, authorIds, categoryIds, page)

suspend fun FavouriteBooksSource.read(sortField: SortField, language: String, authorIds: List<Int>, categoryIds: List<Int>, page: Int) =
    bookRepository.roomBookDataSource.getFavouriteBooks(sortField, language, authorIds, categoryIds, page)

/**
 * Reads getAllLocalDeleteDownloadedBooks with the same five arguments as the paged reads above.
 */
suspend fun SearchBooksRepository.read(sortField: SortField, language: String, authorIds: List<Int>, categoryIds: List<Int>, page: Int) =
    bookRepository.roomBookDataSource.getAllLocalDeleteDownloadedBooks(sortField, language, authorIds, categoryIds, page)

/**
 * Takes a collection id and no language or page, so the whole collection comes back in one result.
 */
suspend fun AuthorBooksRepository.read(collectionId: Long, sortField: SortField, authorIds: List<Int>, categoryIds: List<Int>) =
    bookRepository.roomBookDataSource.getCollectionBooks(collectionId, sortField, authorIds, categoryIds)

/**
 * Takes no language or page, so all matching local books come back at once.
 */
suspend fun LocalBooksSource.read(sortField: SortField, authorIds: List<Int>, categoryIds: List<Int>) =
    bookRepository.roomBookDataSource.getLocalBooks(sortField, authorIds, categoryIds)

/**
 * The user's local books narrowed by category and author ids, in the given order (TITLE when none).
 */
suspend fun LocalBooksSource.filteredResultRoom(sortField: SortField?, language: String, categoryIds: List<Int>, authorIds: List<Int>, page: Int): Result<List<Book>> =
    read(sortField = sortField ?: SortField.TITLE, authorIds = authorIds, categoryIds = categoryIds)

/**
 * Calls the source as a function with the id, returning whatever its invoke returns.
 */
suspend fun BookStatusSource.loadBookDetails(bookId: Long) = this(bookId)

/**
 * Changes this status object only. Nothing here saves it.
 */
fun BookStatus.setDownloaded(state: DownloadState) {
    downloaded = state
}

// The list adapters under the argument names BooksViewModel builds them with.
fun EmptyBooksAdapter(items: ArrayList<BookWrapper>, onClick: (Book) -> Unit) =
    EmptyBooksAdapter(books = items, title = null, clickAction = onClick)

/**
 * The lambda wraps onDownload rather than passing it on, so its Any? result is not handed to the
 * adapter.
 */
fun BooksItemsCompact(
    items: ArrayList<BookWrapper>, onDownload: (Book) -> Any?, onUpdate: (Book) -> Unit, onRead: (Book) -> Unit,
    onSelect: (Book, Boolean) -> Unit, onClick: (Book) -> Unit
) = BooksItemsCompact(
    books = items, name = "", downloadAction = { onDownload(it) }, updateAction = onUpdate, readAction = onRead,
    checkItemAction = onSelect, clickAction = onClick
)

/**
 * Maps the same six lambdas as the compact adapter, with an empty name.
 */
fun BooksItemsDefault(
    items: ArrayList<BookWrapper>, onDownload: (Book) -> Any?, onUpdate: (Book) -> Unit, onRead: (Book) -> Unit,
    onSelect: (Book, Boolean) -> Unit, onClick: (Book) -> Unit
) = BooksItemsDefault(
    books = items, name = "", downloadAction = { onDownload(it) }, updateAction = onUpdate, readAction = onRead,
    checkItemAction = onSelect, clickAction = onClick
)

/**
 * Selection and click only: this adapter gets no download, update or read action, and a null
 * title.
 */
fun MiniBooksAdapter(items: ArrayList<BookWrapper>, onSelect: (Book, Boolean) -> Unit, onClick: (Book) -> Unit) =
    MiniBooksAdapter(books = items, title = null, checkItemAction = onSelect, clickAction = onClick)

/**
 * Grid rows take only a click action and an empty name.
 */
fun BooksItemsGrid(items: ArrayList<BookWrapper>, onClick: (Book) -> Unit) =
    BooksItemsGrid(books = items, name = "", clickAction = onClick)

// The adapter's row count, which BooksScrollListener compares with the page's total.
val BaseBooksAdapter.itemCount get() = items.size
