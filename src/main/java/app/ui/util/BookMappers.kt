/*
 * Converts server book, author, category, part, page, index and list objects into the reader's
 * models, and fills the books API's filter calls. toBookDetails is the hub: list, banner and
 * search mappings go through it. It returns null instead of throwing when a required field turns
 * out null, so lists drop such books with mapNotNull. Integer flags become booleans by comparing
 * with 1. Enum-valued ints are looked up by ordinal with getOrNull, so an unknown value yields
 * null rather than an exception.
 */
package app.ui.util

import app.author.Author
import app.reader.model.Book
import app.reader.model.BookLinks
import app.reader.model.BooksList
import app.reader.model.DownloadState
import app.reader.model.HighlightAction
import app.reader.model.HtmlContainer
import app.reader.model.IndexItem
import app.reader.model.Link
import app.reader.model.MaterialType
import app.reader.model.Meta
import app.reader.model.Page
import app.reader.model.Part
import app.reader.model.category.Category
import java.lang.ref.WeakReference
import java.util.Date

/** Server (app.api.model) book objects to the reader's model. */

private fun Int?.isSet(): Boolean? = this?.let { it == 1 }

/**
 * Arguments are positional, so their order must match the Meta constructor; reordering either side
 * would silently swap the paging values.
 */
fun app.api.model.Meta.toReaderMeta(): Meta = Meta(currentPage, from, lastPage, perPage, to, total)

/**
 * The id is narrowed with toInt(). isSet keeps a null flag null, unlike the category mapper's ==
 * 1, which turns null into false. meta and books are left null.
 */
fun app.api.model.Author.toBookAuthorModel(): Author = Author(
    id = id.toInt(), meta = null, name = HtmlContainer(name), longName = longName,
    deathDate = deathDate?.let { Date(it) }, deathDateString = deathDateString, booksCount = booksCount,
    resume = resume, creationDate = TimeFormatUtils.parseDate(createdAt),
    updateDate = TimeFormatUtils.parseDate(updatedAt), isDeleted = isDeleted.isSet(), books = null,
    booksUpdateDate = TimeFormatUtils.parseDate(booksUpdatedAt), order = order,
    isFollowed = isFollowed.isSet(), isActive = isActive.isSet(), lang = lang
)

/**
 * A missing name becomes an empty string and missing children an empty mutable list. Only the
 * children's ids are kept, not the children themselves.
 */
fun app.api.model.Category.toCategoryModel(): Category = Category(
    id = id, name = name ?: "", childrenIds = children?.map { it.id }?.toMutableList() ?: mutableListOf(),
    isActive = isActive == 1, booksCount = booksCount, creationDate = TimeFormatUtils.parseDate(createdAt),
    updateDate = TimeFormatUtils.parseDate(updatedAt), isDeleted = isDeleted == 1, imageUrl = imageUrl,
    imagePath = imagePath, booksLastUpdate = TimeFormatUtils.parseDate(booksLastUpdate), language = language,
    order = order
)

/**
 * A part without a name gets an empty title.
 */
fun app.api.model.Part.toDomain(): Part = Part(id = id, title = name ?: "", pdfUrl = pdfUrl)

/**
 * Server pages start unbookmarked. A page without a part gets a placeholder Part with id 0 and an
 * empty title, and a missing seal becomes empty.
 */
fun app.api.model.Page.toDomain(bookId: Long): Page = Page(
    pageId = id, bookId = bookId, number = number, bookmarked = false, content = HtmlContainer(content),
    seal = seal ?: "", part = part?.toDomain() ?: Part(0, "", null, null)
)

/** One index entry of a book, with its children. */
fun toIndexItem(item: app.api.model.IndexItem, bookId: Long): IndexItem = IndexItem(
    indexId = item.id, bookId = bookId, parentId = item.parent, pageId = item.pageId,
    children = item.children.map { toIndexItem(it, bookId) }, titleLevel = item.titleLevel,
    title = item.title, partName = item.partName ?: ""
)

/**
 * Each link is built only when present; a missing data or pdf entry stays null.
 */
private fun app.api.model.BookLinks.toLinks(): BookLinks =
    BookLinks(data = data?.let { Link(it.url, it.size) }, pdf = pdf?.let { Link(it.url, it.size) })

/** A book from a list or details response; null if the response lacks its required parts. */
fun toBookDetails(book: app.api.model.Book): Book? = try {
    // with(book) makes the right-hand names below read the server book's fields.
    with(book) {
        // Fields read without ?. are required. If one is null at runtime (Gson can leave non-null
        // Kotlin fields null), the NullPointerException is caught below. type and printStatus are
        // ordinals: type 1 maps to the second MaterialType, and an out-of-range value maps to
        // null. Every book starts as DOWNLOAD_REQUIRED, and missing meta becomes an empty list.
        Book(
            id = id, type = type?.let { MaterialType.values().getOrNull(it) }, source = source, reads = readCount,
            description = description, index = index?.map { toIndexItem(it, id) }?.toMutableList(),
            version = version, bibliography = bibliography, downloads = downloads,
            parts = parts?.map { it.toDomain() }, categoriesIds = categories.map { it.id },
            info = info, authorsIds = authors.map { it.id.toInt() }, pages = pages?.map { it.toDomain(id) },
            downloadStatus = DownloadState.DOWNLOAD_REQUIRED.name, featured = featured, language = language,
            title = HtmlContainer(title), publicationDate = TimeFormatUtils.parseDate(publishedAt),
            pdfUrl = pdfUrl, pdfPrintUrl = printPdfUrl, imageUrl = imageUrl, colors = colors,
            pages_count = pagesCount, creationDate = TimeFormatUtils.parseDate(createdAt),
            updatedDate = TimeFormatUtils.parseDate(updatedAt), isDeleted = isDeleted == 1,
            isActive = isActive == 1, authors = authors.map { it.toBookAuthorModel() },
            categories = categories.map { it.toCategoryModel() },
            bookMeta = meta?.map { it.name to it.value } ?: emptyList(),
            printStatus = printStatus?.let { HighlightAction.values().getOrNull(it) }, views = views,
            readersChoice = readersChoice, files = files?.toLinks()
        )
    }
} catch (e: NullPointerException) {
    // Only NullPointerException is caught; any other exception still propagates to the caller.
    e.printStackTrace()
    // Returning null lets toBooksList and the banner mapping drop this book instead of failing the
    // whole response.
    null
}

/**
 * Same result as toBookDetails, so it may be null.
 */
fun app.api.model.Book.toBook(): Book? = toBookDetails(this)

/** A page of books; books that cannot be read are left out. */
fun toBooksList(list: app.api.model.BooksList): BooksList =
    BooksList(list.data.mapNotNull { toBookDetails(it) }, list.meta?.toReaderMeta())

/**
 * JvmName is needed because this extension and the top-level toBooksList would both compile to a
 * static method taking one BooksList, which would clash.
 */
@JvmName("booksListToBooksList")
fun app.api.model.BooksList.toBooksList(): BooksList = toBooksList(this)

/** A weak reference that also holds its book, so the book lasts as long as the caller keeps the reference. */
private class HeldBookReference(val book: Book) : WeakReference<Book>(book)

/** A stored book file (books/<id>.data.json) as a book ready to be saved. */
fun app.api.model.BookFile.toDomain(): WeakReference<Book> = HeldBookReference(Book(
    id = id, source = source, reads = readCount, description = description,
    index = index?.map { toIndexItem(it, id) }?.toMutableList(), version = version, bibliography = bibliography,
    downloads = downloads, parts = parts?.map { it.toDomain() }, categoriesIds = categories.map { it.id },
    info = info, authorsIds = authors.map { it.id.toInt() }, pages = pages?.map { it.toDomain(id) },
    downloadStatus = DownloadState.READY.name, language = language, title = HtmlContainer(title),
    publicationDate = TimeFormatUtils.parseDate(publishedAt), imageUrl = imageUrl, colors = colors,
    pages_count = pagesCount, creationDate = TimeFormatUtils.parseDate(createdAt),
    updatedDate = TimeFormatUtils.parseDate(updatedAt), authors = authors.map { it.toBookAuthorModel() },
    categories = categories.map { it.toCategoryModel() }, bookMeta = meta.map { it.name to it.value },
    views = 0, readersChoice = 0, files = files?.toLinks()
))

/**
 * Returns the same HeldBookReference. That book is marked READY, with views and readersChoice 0,
 * and get() stays non-null while the reference is held.
 */
fun app.api.model.BookFile.toWeakReference(): WeakReference<Book> = toDomain()

/**
 * Plain-function form of Exception.toApiError; it gives null for non-HTTP failures.
 */
fun toApiError(e: Exception) = e.toApiError()

/**
 * POST books with the search screen's filters; absent values are sent empty. The endpoint has no
 * downloaded filter, and its featured flag (featured books only) is another one: it is sent off.
 */
suspend fun my.gardatra.grandlibrary.data.api.BooksAPI.searchBooksAdvanced(
    sort_field: String?, mode: String?, q: String?, language: String?, tag_id: String?, limit: Int,
    page: Int, sort: String?, available: Int, downloaded: Int, author: String?
): app.api.model.BooksList = getBooksFiltered(
    page, limit, sort_field ?: "", sort ?: "", "", language ?: "", tag_id ?: "", q ?: "", mode ?: "", "",
    author ?: "", "", 0, available, 0
)

/**
 * Always asks for up to 20 similar books.
 */
suspend fun my.gardatra.grandlibrary.data.api.BooksAPI.getSimilarBooks(bookId: Long): app.api.model.BooksList =
    getSimilarBooks(bookId, 20)

/** POST books with the book list's filters (page = offset); absent values are sent empty. */
suspend fun my.gardatra.grandlibrary.data.api.BooksAPI.searchBooksRemote(
    limit: Int, offset: Int, sort: String?, sortDirection: String?, authors: String?, categories: String?,
    keyword: String?, listingMode: String?, language: String?
): app.api.model.BooksList = getBooksFiltered(
    offset, limit, sort ?: "", sortDirection ?: "", "", categories ?: "", authors ?: "", keyword ?: "", listingMode ?: "",
    "", language ?: "", "", 0, 1, 0
)
