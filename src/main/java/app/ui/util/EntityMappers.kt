package app.ui.util

import app.book.dao.BookEntity
import app.book.dao.IndexEntity
import app.book.dao.PartEntity
import app.data.entity.page.PageEntity
import app.reader.model.Book
import app.reader.model.IndexItem
import app.reader.model.Page
import app.reader.model.Part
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
