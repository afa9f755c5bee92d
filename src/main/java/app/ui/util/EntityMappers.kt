/*
 * Converts reader-model books, pages, parts, index entries, authors, categories, highlights,
 * notes, paging meta and collections to and from their Room entities, plus two server responses.
 * Enums are stored by ordinal or name and rebuilt with getOrNull or valueOf. HTML text is stored
 * as its htmlString and rewrapped in HtmlContainer on the way back. Some fields are not
 * round-tripped: saving a book sets isOnAuthorInfo to false and downloadDate to the current time.
 */
package app.ui.util

import app.book.dao.BookEntity
import app.book.dao.IndexEntity
import app.book.dao.PartEntity
import app.data.entity.page.PageEntity
import app.reader.model.Book
import app.reader.model.IndexItem
import app.reader.model.Page
import app.reader.model.Part
import app.author.Author
import app.author.db.AuthorEntity
import app.book.dao.HighlightEntity
import app.book.dao.NoteEntity
import app.cache.category.dao.CategoryEntity
import app.reader.model.BookDownloadResponse
import app.reader.model.BookLinks
import app.reader.model.BookStatus
import app.reader.model.DataIdResponse
import app.reader.model.DownloadState
import app.reader.model.Highlight
import app.reader.model.HighlightAction
import app.reader.model.HtmlContainer
import app.reader.model.Link
import app.reader.model.MaterialType
import app.reader.model.Meta
import app.reader.model.Note
import app.reader.model.category.Category
import java.util.Date
import my.gardatra.grandlibrary.data.api.BooksAPI

/** Reader-model book pieces to their Room rows. */

fun toBookEntity(book: Book): BookEntity = with(book) {
    // downloadDate is stamped with the current time at every conversion, so saving a book again
    // changes it. type and printStatus are stored by ordinal, which ties stored rows to the enums'
    // declaration order.
    BookEntity(
        bookId = id, type = type?.ordinal, source = source, language = language, title = title.htmlString,
        publicationDate = publicationDate, pdfUrl = pdfUrl, pdfPrintUrl = pdfPrintUrl, imageUrl = imageUrl,
        colors = colors, pagesCount = pages_count, creationDate = creationDate, updatedDate = updatedDate,
        isDeleted = isDeleted, isActive = isActive, isOnAuthorInfo = false, downloadStatus = downloadStatus,
        downloadDate = java.util.Date(), favourite = favourite, reads = reads, description = description,
        bookMeta = bookMeta, version = version, bibliography = bibliography, downloads = downloads, info = info,
        views = views, readersChoice = readersChoice, printStatus = printStatus?.ordinal, files = files,
        featured = featured
    )
}

/**
 * Children are dropped. The row keeps only parentId, and IndexEntity.toIndexItem rebuilds the tree
 * from children the caller passes in.
 */
fun IndexItem.toIndexEntity(): IndexEntity =
    IndexEntity(id = indexId, bookId = bookId, parentId = parentId, pageId = pageId, titleLevel = titleLevel,
        title = title, partName = partName)

/**
 * A null id becomes 0. searchContent stores the normalizeArabic form of the same HTML, so searches
 * run on normalized text while content keeps the original. The part is kept only by its id.
 */
fun Page.toPageStatus(): PageEntity = PageEntity(
    id = id ?: 0, bookId = bookId, partId = part.id, pageId = pageId, pageNumber = number, bookmarked = bookmarked,
    content = content.htmlString, searchContent = content.htmlString.normalizeArabic(), seal = seal
)

/**
 * The Part model carries no book id, so the caller supplies it.
 */
fun toPartEntity(part: Part, bookId: Long): PartEntity =
    PartEntity(id = part.id, bookId = bookId, name = part.title, pdfUrl = part.pdfUrl)

/** Room rows back to the reader model (RoomBookDataSource). */

@JvmName("highlightOf")
fun toHighlight(entity: HighlightEntity): Highlight = entity.toHighlight()

/**
 * valueOf throws IllegalArgumentException when the stored downloadStatus is not the name of a
 * DownloadState constant.
 */
fun BookEntity.toBookStatus(): BookStatus =
    BookStatus(bookId = bookId, downloaded = DownloadState.valueOf(downloadStatus), favourite = favourite)

/**
 * Uses the same per-link rule as the server book mapper: data or pdf stays null when absent.
 */
fun app.api.model.BookDownloadLinksResponse.toDownloadResponse(): BookDownloadResponse =
    BookDownloadResponse(status = status, code = code, data = data.map { links ->
        BookLinks(data = links.data?.let { Link(it.url, it.size) }, pdf = links.pdf?.let { Link(it.url, it.size) })
    })

/**
 * Keeps only data.id and status from the response.
 */
fun app.api.model.DataIdResponse.toDataIdResponse(): DataIdResponse = DataIdResponse(responseId = data.id, status = status)

/** Tells the server the signed-in user downloaded the book (POST books/{id}/download). */
suspend fun BooksAPI.downloadBook(token: String, bookId: Long) = addDownloadsBook(token, bookId, "app")

// ---- Room rows to the reader's model and back (RoomBookDataSource) ----

/** A stored book; indexes, authors and categories are passed in when the caller has read them. */
fun BookEntity.toBook(
    indexes: List<IndexItem>? = null,
    authors: List<app.author.Author>? = null,
    categories: List<app.reader.model.category.Category>? = null,
    pages: List<Page>? = null
): Book = Book(
    id = bookId, type = type?.let { app.reader.model.MaterialType.values().getOrNull(it) }, source = source,
    reads = reads, description = description, index = indexes?.toMutableList(), version = version,
    bibliography = bibliography, downloads = downloads, categoriesIds = categories?.map { it.id }, info = info,
    authorsIds = authors?.map { it.id }, pages = pages, downloadStatus = downloadStatus, favourite = favourite, featured = featured,
    language = language, title = app.reader.model.HtmlContainer(title), publicationDate = publicationDate,
    pdfUrl = pdfUrl, pdfPrintUrl = pdfPrintUrl, imageUrl = imageUrl, colors = colors, pages_count = pagesCount,
    creationDate = creationDate, updatedDate = updatedDate, isDeleted = isDeleted, isActive = isActive,
    authors = authors, categories = categories, bookMeta = bookMeta,
    printStatus = printStatus?.let { app.reader.model.HighlightAction.values().getOrNull(it) }, views = views,
    readersChoice = readersChoice, files = files
)

/** A stored book with the authors Room joined to it. */
fun app.book.dao.BookAuthors.toBook(): Book = book.toBook(authors = authors.map { it.toAuthor(null) })

/**
 * Authors are mapped twice, once inside toBook() and again for BookAuthor's own list, so the two
 * lists hold equal but separate objects.
 */
fun app.book.dao.BookAuthors.toBookAuthor(): app.reader.model.BookAuthor =
    app.reader.model.BookAuthor(toBook(), authors.map { it.toAuthor(null) })

/**
 * meta comes from the caller because the row holds only metaId. rank becomes order, bookCount
 * becomes booksCount, and books is left null.
 */
fun app.author.db.AuthorEntity.toAuthor(meta: app.reader.model.Meta?): app.author.Author = app.author.Author(
    id = id, meta = meta, name = app.reader.model.HtmlContainer(name), longName = longName, deathDate = deathDate,
    deathDateString = deathDateString, booksCount = bookCount, resume = resume, creationDate = creationDate,
    updateDate = updateDate, isDeleted = isDeleted, books = null, booksUpdateDate = booksUpdateDate, order = rank,
    isFollowed = isFollowed, isActive = isActive, lang = lang
)

/**
 * A null isActive is stored as true, so it reads back as true and not null. metaId is supplied by
 * the caller, and order is saved as rank.
 */
fun app.author.Author.toAuthorEntity(metaId: Long): app.author.db.AuthorEntity = app.author.db.AuthorEntity(
    id = id, metaId = metaId, name = name.htmlString, longName = longName, deathDate = deathDate,
    deathDateString = deathDateString, resume = resume, creationDate = creationDate, updateDate = updateDate,
    isDeleted = isDeleted, bookCount = booksCount, booksUpdateDate = booksUpdateDate, rank = order,
    isFollowed = isFollowed, isActive = isActive ?: true, lang = lang
)

/**
 * toMutableList copies childrenIds, so editing the model's list does not change the entity's list.
 */
fun app.cache.category.dao.CategoryEntity.toCategory(): app.reader.model.category.Category =
    app.reader.model.category.Category(
        id = categoryId, name = name, childrenIds = childrenIds.toMutableList(), isActive = isActive,
        booksCount = booksCount, creationDate = creationDate, updateDate = updateDate, isDeleted = isDeleted,
        imageUrl = imageUrl, imagePath = imagePath, booksLastUpdate = booksLastUpdate, language = language,
        order = order
    )

/**
 * The caller builds and passes the children, so the tree is only as deep as the caller assembles
 * it; an empty list makes a leaf.
 */
fun IndexEntity.toIndexItem(children: List<IndexItem>): IndexItem = IndexItem(
    indexId = id, bookId = bookId, parentId = parentId, pageId = pageId, children = children,
    titleLevel = titleLevel, title = title, partName = partName
)

/**
 * Field-by-field copy; toHighlightEntity below is its inverse.
 */
fun app.book.dao.HighlightEntity.toHighlight(): app.reader.model.Highlight = app.reader.model.Highlight(
    id = id, bookId = bookId, pageId = pageId, selectedText = selectedText, start = start, end = end,
    color = color, similarityIndex = similarityIndex, universalId = universalId
)

fun app.reader.model.Highlight.toHighlightEntity(): app.book.dao.HighlightEntity = app.book.dao.HighlightEntity(
    id = id, bookId = bookId, pageId = pageId, selectedText = selectedText, start = start, end = end,
    color = color, universalId = universalId, similarityIndex = similarityIndex
)

/** Notes keep their dates as "yyyy-MM-dd HH:mm:ss" text. */
fun app.book.dao.NoteEntity.toNote(): app.reader.model.Note = app.reader.model.Note(
    id = id, bookId = bookId, pageId = pageId, creationDate = TimeFormatUtils.parseDate(createdAt),
    updateDate = TimeFormatUtils.parseDate(updatedAt), start = start, end = end, content = note,
    selectedText = selectedText, universalId = universalId, similarityIndex = similarityIndex
)

/**
 * A null creation or update date is replaced by the current time before formatting. A note without
 * dates is therefore saved with the time of saving, and toNote later reads that time back as if it
 * were real.
 */
fun app.reader.model.Note.toNoteEntity(): app.book.dao.NoteEntity = app.book.dao.NoteEntity(
    id = id, bookId = bookId, pageId = pageId,
    createdAt = TimeFormatUtils.formatDate(creationDate ?: java.util.Date()),
    updatedAt = TimeFormatUtils.formatDate(updateDate ?: java.util.Date()), start = start, end = end,
    note = content, selectedText = selectedText, universalId = universalId, similarityIndex = similarityIndex
)

/** A stored page with the part it belongs to. */
fun PageEntity.toPage(part: Part): Page = Page(
    id = id, pageId = pageId, bookId = bookId, number = pageNumber, bookmarked = bookmarked,
    content = app.reader.model.HtmlContainer(content), seal = seal, part = part
)

/**
 * Copies the six paging fields by name.
 */
fun app.reader.model.Meta.toMetaEntity(): app.cache.meta.MetaEntity =
    app.cache.meta.MetaEntity(currentPage = currentPage, from = from, lastPage = lastPage, perPage = perPage,
        to = to, total = total)

/**
 * The books are passed in by the caller. From the row, only its id, title, creationDate,
 * universalId and removed flag are copied.
 */
fun app.cache.queries.CollectionEntity.toBookCollection(bookList: ArrayList<Book>): app.reader.model.BookCollection =
    app.reader.model.BookCollection(id = id, title = title, books = bookList, creationDate = creationDate,
        universalId = universalId, removed = removed)
