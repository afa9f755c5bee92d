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

fun IndexItem.toIndexEntity(): IndexEntity =
    IndexEntity(id = indexId, bookId = bookId, parentId = parentId, pageId = pageId, titleLevel = titleLevel,
        title = title, partName = partName)

fun Page.toPageStatus(): PageEntity = PageEntity(
    id = id ?: 0, bookId = bookId, partId = part.id, pageId = pageId, pageNumber = number, bookmarked = bookmarked,
    content = content.htmlString, searchContent = content.htmlString.normalizeArabic(), seal = seal
)

fun toPartEntity(part: Part, bookId: Long): PartEntity =
    PartEntity(id = part.id, bookId = bookId, name = part.title, pdfUrl = part.pdfUrl)

/** Room rows back to the reader model (RoomBookDataSource). */

fun NoteEntity.toNote(): Note = Note(
    id = id, bookId = bookId, pageId = pageId, creationDate = createdAt.toLongOrNull()?.let { Date(it) },
    updateDate = updatedAt.toLongOrNull()?.let { Date(it) }, start = start, end = end, content = note,
    selectedText = selectedText, universalId = universalId, similarityIndex = similarityIndex
)

fun Note.toNoteEntity(): NoteEntity = NoteEntity(
    id = id, bookId = bookId, pageId = pageId, createdAt = (creationDate ?: Date()).time.toString(),
    updatedAt = (updateDate ?: Date()).time.toString(), start = start, end = end, note = content,
    selectedText = selectedText, universalId = universalId, similarityIndex = similarityIndex
)

fun PageEntity.toPage(part: Part): Page = Page(
    id = id, pageId = pageId, bookId = bookId, number = pageNumber, bookmarked = bookmarked,
    content = HtmlContainer(content), seal = seal, part = part
)

fun toHighlight(entity: HighlightEntity): Highlight = with(entity) {
    Highlight(id = id, bookId = bookId, pageId = pageId, selectedText = selectedText, start = start, end = end,
        color = color, similarityIndex = similarityIndex, universalId = universalId)
}

fun Highlight.toHighlightEntity(): HighlightEntity = HighlightEntity(
    id = id, bookId = bookId, pageId = pageId, selectedText = selectedText, start = start, end = end, color = color,
    universalId = universalId, similarityIndex = similarityIndex
)

fun BookEntity.toBook(authors: List<Author>? = null, categories: List<Category>? = null, pages: List<Page>? = null): Book = Book(
    id = bookId, type = type?.let { MaterialType.values().getOrNull(it) }, source = source, reads = reads,
    description = description, version = version, bibliography = bibliography, downloads = downloads, info = info,
    pages = pages, downloadStatus = downloadStatus, favourite = favourite, featured = featured, language = language,
    title = HtmlContainer(title), publicationDate = publicationDate, pdfUrl = pdfUrl, pdfPrintUrl = pdfPrintUrl,
    imageUrl = imageUrl, colors = colors, pages_count = pagesCount, creationDate = creationDate,
    updatedDate = updatedDate, isDeleted = isDeleted, isActive = isActive, authors = authors,
    categories = categories, authorsIds = authors?.map { it.id }, categoriesIds = categories?.map { it.id },
    bookMeta = bookMeta, printStatus = printStatus?.let { HighlightAction.values().getOrNull(it) }, views = views,
    readersChoice = readersChoice, files = files
)

fun BookEntity.toBookStatus(): BookStatus =
    BookStatus(bookId = bookId, downloaded = DownloadState.valueOf(downloadStatus), favourite = favourite)

fun AuthorEntity.toAuthor(meta: Meta?): Author = Author(
    id = id, meta = meta, name = HtmlContainer(name), longName = longName, deathDate = deathDate,
    deathDateString = deathDateString, booksCount = bookCount, resume = resume, creationDate = creationDate,
    updateDate = updateDate, isDeleted = isDeleted, books = null, booksUpdateDate = booksUpdateDate, order = rank,
    isFollowed = isFollowed, isActive = isActive, lang = lang
)

fun CategoryEntity.toCategory(): Category = Category(
    id = categoryId, name = name, childrenIds = childrenIds.toMutableList(), isActive = isActive,
    booksCount = booksCount, creationDate = creationDate, updateDate = updateDate, isDeleted = isDeleted,
    imageUrl = imageUrl, imagePath = imagePath, booksLastUpdate = booksLastUpdate, language = language, order = order
)

fun app.api.model.BookDownloadLinksResponse.toDownloadResponse(): BookDownloadResponse =
    BookDownloadResponse(status = status, code = code, data = data.map { links ->
        BookLinks(data = links.data?.let { Link(it.url, it.size) }, pdf = links.pdf?.let { Link(it.url, it.size) })
    })

fun app.api.model.DataIdResponse.toDataIdResponse(): DataIdResponse = DataIdResponse(responseId = data, status = status)

/** Tells the server the signed-in user downloaded the book (POST books/{id}/download). */
suspend fun BooksAPI.downloadBook(token: String, bookId: Long) = addDownloadsBook(token, bookId, "app")

// ---- more Room rows to the reader's model and back (RoomBookDataSource, second half) ----

fun app.author.Author.toAuthorEntity(metaId: Long): app.author.db.AuthorEntity = app.author.db.AuthorEntity(
    id = id, metaId = metaId, name = name.htmlString, longName = longName, deathDate = deathDate,
    deathDateString = deathDateString, resume = resume, creationDate = creationDate, updateDate = updateDate,
    isDeleted = isDeleted, bookCount = booksCount, booksUpdateDate = booksUpdateDate, rank = order,
    isFollowed = isFollowed, isActive = isActive ?: true, lang = lang
)

fun IndexEntity.toIndexItem(children: List<IndexItem>): IndexItem = IndexItem(
    indexId = id, bookId = bookId, parentId = parentId, pageId = pageId, children = children,
    titleLevel = titleLevel, title = title, partName = partName
)

fun app.reader.model.Meta.toMetaEntity(): app.cache.meta.MetaEntity =
    app.cache.meta.MetaEntity(currentPage = currentPage, from = from, lastPage = lastPage, perPage = perPage,
        to = to, total = total)

fun app.cache.queries.CollectionEntity.toBookCollection(bookList: ArrayList<Book>): app.reader.model.BookCollection =
    app.reader.model.BookCollection(id = id, title = title, books = bookList, creationDate = creationDate,
        universalId = universalId, removed = removed)
