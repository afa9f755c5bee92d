/*
 * Converts authors, categories, their translations and collection pages between server responses,
 * Room entities and reader models. Server authors and categories first become reader models, and
 * the entities are built from those models, so any change to a field's conversion reaches both
 * paths. When stored authors are read back with their translation rows, the name and book count
 * come from the row in the requested language. Translation lists always come out in the order ar,
 * en, ur. Page meta from the server takes the same path, through the reader's Meta and then
 * metaToEntity.
 */
package app.ui.util

import app.author.Author
import app.author.AuthorDetails
import app.author.AuthorsList
import app.author.db.AuthorEntity
import app.author.db.AuthorTranslationEntity
import app.author.db.AuthorWithTranslations
import app.author.db.TranslationWithAuthor
import app.book.dao.BookEntity
import app.books.BooksListType
import app.books.isLocalSource
import app.cache.category.dao.CategoryEntity
import app.cache.category.dao.CategoryTranslationEntity
import app.cache.meta.MetaEntity
import app.cache.queries.CollectionEntity
import app.reader.model.Book
import app.reader.model.CollectionList
import app.reader.model.Collections
import app.reader.model.DataIdResponse
import app.reader.model.HtmlContainer
import app.reader.model.Links
import app.reader.model.Meta
import app.reader.model.category.Category
import my.gardatra.grandlibrary.data.api.AuthorsAPI
import my.gardatra.grandlibrary.data.api.CategoryAPI
import my.gardatra.grandlibrary.data.entities.translation.Translation
import my.gardatra.grandlibrary.data.entities.translation.TranslationsData
import java.util.Date

/** Author, category and collection objects between the server, Room and the reader's model. */

// ---- authors ----

/** GET authors; a limit of 0 asks for every author on one page. */
suspend fun AuthorsAPI.fetchAuthors(
    page: Int? = null, limit: Int = 0, sortField: String = "", sortOrder: String = "", query: String = "",
    lastUpdate: String = "", extras: String = ""
): app.api.model.AuthorsList = getAuthors(page, limit, sortField, sortOrder, query, lastUpdate, extras)

/**
 * Every server-to-author path in this file goes through this call, including the entity mappers
 * below.
 */
fun app.api.model.Author.apiAuthorToModel(): Author = toBookAuthorModel()

/**
 * Builds the entity from the converted model rather than from the server object. metaId ties the
 * row to the page meta it arrived with.
 */
fun app.api.model.Author.apiAuthorToEntity(metaId: Long): AuthorEntity = authorToEntity(apiAuthorToModel(), metaId)

/**
 * A single author's details response is stored with a metaId of 0.
 */
fun app.api.model.AuthorDetails.apiAuthorToEntity(): AuthorEntity = data.apiAuthorToEntity(0L)

fun app.api.model.AuthorDetails.toAuthorDetails(): AuthorDetails = AuthorDetails(data.apiAuthorToModel())

/**
 * A response without meta gives a list whose meta is null.
 */
fun app.api.model.AuthorsList.toAuthorsList(): AuthorsList =
    AuthorsList(data.map { it.apiAuthorToModel() }, meta?.toReaderMeta())

/**
 * The id is always 0 here, and every other field is copied from the page counters.
 */
fun metaToEntity(meta: Meta): MetaEntity =
    MetaEntity(0, meta.currentPage, meta.from, meta.lastPage, meta.perPage, meta.to, meta.total)

/**
 * Converts to the reader's Meta first, so server meta and reader meta produce the same entity.
 */
fun app.api.model.Meta.apiMetaToEntity(): MetaEntity = metaToEntity(toReaderMeta())

fun app.api.model.Meta.toMetaEntity(): MetaEntity = apiMetaToEntity()

/**
 * Arguments are positional, so their order must follow AuthorEntity's constructor. The name is
 * stored as the HTML container's string, and a null isActive is stored as true.
 */
fun authorToEntity(author: Author, metaId: Long): AuthorEntity = with(author) {
    AuthorEntity(
        id, metaId, name.htmlString, longName, deathDate, deathDateString, resume, creationDate, updateDate,
        isDeleted, booksCount, booksUpdateDate, order, isFollowed, isActive ?: true, lang
    )
}

/** The stored author, named in the language asked for when a translation in it exists. */
fun AuthorEntity.authorEntityToModel(meta: Meta?, query: String? = null, name: String = this.name,
                                     booksCount: Int? = bookCount): Author = Author(
    id = id, meta = meta, name = HtmlContainer(name), longName = longName, deathDate = deathDate,
    deathDateString = deathDateString, booksCount = booksCount, resume = resume, creationDate = creationDate,
    updateDate = updateDate, isDeleted = isDeleted, books = null, booksUpdateDate = booksUpdateDate, order = rank,
    isFollowed = isFollowed, isActive = isActive, lang = lang
)

/** A local list counts the books stored here; otherwise the translation's count is the server's. */
fun AuthorWithTranslations.entityToAuthor(lang: String, localSource: Boolean = false): Author? {
    // A translation with null or blank text is skipped, so the stored name is used. For example,
    // with lang "ar" and rows [ar: "", en: "X"], the name stays author.name.
    val translation = translations.firstOrNull { it.language == lang && !it.translation.isNullOrBlank() }
    return author.authorEntityToModel(
        null, name = translation?.translation ?: author.name,
        booksCount = if (localSource || translation == null) author.bookCount else translation.bookCount
    )
}

/**
 * Unlike entityToAuthor, only null text falls back to author.name; a blank translation is kept.
 * The book count is always the translation's.
 */
fun TranslationWithAuthor.translationToAuthor(query: String): Author =
    author.authorEntityToModel(null, query, translation.translation ?: author.name, translation.bookCount)

/**
 * The fixed order gives each language its index in toTranslationEntities' id * 10 + i. Author 7
 * gets rows 70 (ar), 71 (en) and 72 (ur). A missing language still uses up its index, so en is
 * always 1. Ten or more entries would collide with the next author's ids.
 */
private fun TranslationsData.all(): List<Pair<String, Translation?>> = listOf("ar" to ar, "en" to en, "ur" to ur)

/** One row per language the server sent; the id keeps each (author, language) row apart. */
fun TranslationsData.toTranslationEntities(id: Int): List<AuthorTranslationEntity> =
    all().mapIndexedNotNull { i, (lang, t) ->
        t?.let { AuthorTranslationEntity(id * 10 + i, id, it.language ?: lang, it.translation, it.booksCount) }
    }

// ---- categories ----

/** GET categories; a limit of 0 asks for every category on one page. */
suspend fun CategoryAPI.fetchCategories(
    language: String, page: Int? = null, limit: Int = 0, sortField: String = "", order: String = "",
    query: String = "", syncTime: String = "", params: String = ""
): app.api.model.CategoryList = getCategories(language, page, limit, sortField, order, query, syncTime, params)

/**
 * The entity is built from the reader model returned by toCategoryModel, not from the server
 * fields directly.
 */
fun app.api.model.Category.toCategoryEntity(metaId: Int): CategoryEntity = with(toCategoryModel()) {
    CategoryEntity(id, metaId, name, childrenIds, isActive, booksCount, creationDate, updateDate, isDeleted,
        imageUrl, imagePath, booksLastUpdate, language, order)
}

/**
 * booksCount can be overridden with a count computed elsewhere. childrenIds is copied into a new
 * mutable list, so editing the model's list leaves the entity's list unchanged.
 */
fun CategoryEntity.entityToCategoryModel(booksCount: Int? = this.booksCount): Category = Category(
    categoryId, name, childrenIds.toMutableList(), isActive, booksCount, creationDate, updateDate, isDeleted,
    imageUrl, imagePath, booksLastUpdate, language, order
)

/**
 * Unlike author translations, every row is given id 0. Languages come in the order ar, en, ur, and
 * absent ones are dropped.
 */
fun TranslationsData.toCategoryTranslationEntities(id: Int): List<CategoryTranslationEntity> =
    all().mapNotNull { (lang, t) -> t?.let { CategoryTranslationEntity(0, id, it.language ?: lang, it.translation, it.booksCount) } }

/** Lists whose categories come from the books stored on this device. */
fun BooksListType.isLoadable(): Boolean = isLocalSource(this)

// ---- collections ----

fun Collections.toCollectionEntity(): CollectionEntity =
    CollectionEntity(title = name, creationDate = TimeFormatUtils.parseDate(createdAt) ?: Date(), universalId = id,
        removed = false)

/**
 * Null server fields become "", 0 or an empty list. Books for which toBook() returns null are
 * dropped from their collection.
 */
fun app.api.model.CollectionResponse.Page.toCollectionList(): CollectionList = CollectionList(
    currentPage, data.map { c ->
        Collections(c.id, c.name, c.createdAt ?: "", c.updatedAt ?: "", c.userId, c.books?.mapNotNull { it.toBook() } ?: emptyList())
    }, firstPageUrl ?: "", from ?: 0, lastPage, lastPageUrl, links?.map { Links(it.url, it.label, it.active) } ?: emptyList(),
    nextPageUrl, path, perPage, prevPageUrl, to ?: 0, total
)

/**
 * The call passes one argument, so it resolves to a one-parameter toBookEntity(Book) and not to
 * this extension, which takes none.
 */
fun Book.toBookEntity(): BookEntity = toBookEntity(this)
