package app.data.datasource

import app.author.db.AuthorDao
import app.book.dao.BookDao
import app.bookcheck.BookStatus
import app.cache.category.dao.CategoryBookCrossRef
import app.data.LibraryDataSource
import app.data.Result
import app.data.Result.Failure
import app.data.Result.Success
import app.data.entity.page.PageDao
import app.reader.model.Book
import app.reader.model.DownloadState
import app.reader.model.Highlight
import app.ui.util.toAuthor
import app.ui.util.toBook
import app.ui.util.toCategory
import app.ui.util.toHighlight
import app.ui.util.toIndex
import my.gardatra.grandlibrary.data.api.BooksAPI

class RoomBookDataSource(
    // Remote books API
    val booksApi: BooksAPI,

    // DAOs (Room data access objects) to read/write book data
    val bookDao: BookDao,
    val cacheStore: PageDao,
    val authorDao: AuthorDao
) : LibraryDataSource {

    // Returns all saved highlights from the Room database
    override suspend fun getAllLocalHighlights(): Result<List<Highlight>> {
        return try {
            // Read the stored entities and convert them into Highlight objects
            val highlights = bookDao.getAllFileLinks().map { it.toHighlight() }
            Success(highlights)
        } catch (e: Exception) {
            e.printStackTrace()
            // Errors are returned as Failure instead of thrown, so callers must check the Result.
            Failure(exception = e)
        }
    }

    // Returns a list of "book status" for each book id requested
    override suspend fun checkBooks(ids: List<Long>): Result<List<BookStatus>> {
        // Any exception from a DAO call or from DownloadState.valueOf fails the whole batch, so no
        // partial list is returned.
        return try {
            // Fetch all BookEntity rows that match the requested ids
            val entities = bookDao.getBooksByIds(ids)
            // Only rows the DAO returns get a status, so requested ids with no stored book are
            // missing and the result can be shorter than ids.
            buildList {
                entities.forEach { entity ->
                    // Load related data for the book from DAO methods
                    val authorsEntity = bookDao.getAuthorsOfBook(entity.id)
                    val authors = authorsEntity?.map { it.toAuthor(null) }
                    val bookExtrasFe = bookDao.getBookExtras(entity.id)
                    val categories = bookExtrasFe?.map { it.toCategory() }

                    val indexes = bookDao.getBookMetaList(entity.id).map { it.toIndex(emptyList()) }

                    // Further related data for the book
                    val authorsCount = bookDao.countAuthorsOfBook(entity.id)
                    val pageCount = bookDao.getBookIdsByAuthor(entity.id)
                    val stateCount = bookDao.countBookStatuses(entity.id)

                    // Build the final Book object and create a compact BookStatus entry
                    val book = entity.toBook(indexes = indexes, authors = authors, categories = categories)
                    // A null authors or categories list becomes -1, which keeps it apart from an
                    // empty list's 0. valueOf throws IllegalArgumentException when the stored
                    // status string matches no DownloadState name.
                    add(
                        BookStatus(
                            bookId = book.bookId,
                            downloadStatus = DownloadState.valueOf(book.downloadStatus),
                            authorsCount = authors?.size ?: -1,
                            categoriesCount = categories?.size ?: -1,
                            indexCount = indexes.size,
                            pageCount = authorsCount,
                            partsCount = stateCount,
                            pages = pageCount
                        )
                    )
                }
            }.run { Success(this) }
        } catch (e: Exception) {
            e.printStackTrace()
            Failure(exception = e)
        }
    }

    // Read the locally stored ready books from DB and convert them into Book objects
    override suspend fun getAllLocalReadyBooks(): Result<List<Book>> {
        return try {
            val tags = bookDao.getAllBookEntities().map { it.toBook() }
            Success(tags)
        } catch (e: Exception) {
            e.printStackTrace()
            Failure(exception = e)
        }
    }

    // Save relations between book and category ids (many-to-many)
    override suspend fun addCategories(bookId: Long, tagIds: List<Int>): Result<Long> {
        return try {
            // Build cross-reference entries, insert them and return the book id.
            bookDao.insertBookAuthorRefs(
                buildList {
                    // Each tag id becomes its own cross-ref, duplicates included. An empty tagIds
                    // still calls the insert with an empty list and returns Success(bookId).
                    tagIds.forEach { add(CategoryBookCrossRef(bookId = bookId, categoryId = it)) }
                }
            )
            Success(bookId)
        } catch (e: Exception) {
            Failure(exception = e)
        }
    }

}
