/*
 * Serves author data through the BookDataSource interface, reading mostly from a local SQLite
 * cache (AuthorDao and MetaInserter) and calling the authors API only to fill or refresh that
 * cache. Lists and searches first call checkOnlineAuthors, which downloads every author with
 * translations once, when the cached author count is zero. Details for one author come from the
 * cache when a resume is stored there; otherwise they come from the API, and the answer is written
 * back. checkAuthorsUpdate pulls authors changed since a timestamp and inserts them with their
 * translations under a new meta row. Every public method catches exceptions and returns
 * Result.Failure instead of throwing.
 */
package app.data.datasource

import android.util.Log
import androidx.sqlite.db.SimpleSQLiteQuery
import app.author.Author
import app.author.AuthorDetails
import app.author.AuthorSortField
import app.author.AuthorsList
import app.author.db.AuthorDao
import app.author.db.AuthorEntity
import app.author.db.AuthorsMeta
import app.books.AllBooks
import app.books.AuthorBooks
import app.books.BooksListType
import app.books.CategoryBooks
import app.books.DownloadManager
import app.books.Downloaded
import app.books.Favourite
import app.books.LocalDownload
import app.books.LocalLibrary
import app.books.Read
import app.books.SortedBooks
import app.books.UserCollection
import app.books.isLocalSource
import app.cache.meta.MetaEntity
import app.cache.meta.MetaInserter
import app.data.BookDataSource
import app.data.Result
import app.data.enums.TranslationKey
import app.reader.model.Meta
import app.ui.util.TimeFormatUtils
import app.ui.util.apiAuthorToEntity
import app.ui.util.apiAuthorToModel
import app.ui.util.apiMetaToEntity
import app.ui.util.authorEntityToModel
import app.ui.util.authorToEntity
import app.ui.util.entityToAuthor
import app.ui.util.fetchAuthors
import app.ui.util.metaToEntity
import app.ui.util.toApiError
import app.ui.util.toAuthorDetails
import app.ui.util.toAuthorsList
import app.ui.util.toTranslationEntities
import app.ui.util.translationToAuthor
import java.util.Date
import my.gardatra.grandlibrary.data.api.AuthorsAPI
import my.gardatra.grandlibrary.data.api.BooksAPI

class AuthorDataSource(
    private val authorsApi: AuthorsAPI,
    private val booksApi: BooksAPI,
    private val authorDao: AuthorDao,
    private val metaDao: MetaInserter
) : BookDataSource {

    // Fills the local cache from the API when it is empty; true if the cache is usable.
    private suspend fun checkOnlineAuthors(): Boolean {
        // A single cached author row is enough to skip the download, so a partly filled cache is
        // never topped up here.
        if (!isCacheValid()) {
            return try {
                val apiResponse = authorsApi.fetchAuthors(extras = TranslationKey.TRANSLATIONS.toString())
                // The name search reads the translations, so they are stored with the authors.
                apiResponse.data.forEach { author ->
                    author.translations?.let { authorDao.insertTranslationsReturningIds(it.toTranslationEntities(author.id.toInt())) }
                }

                val authors = apiResponse.data.map { it.apiAuthorToModel() }

                Log.d("-data", "loaded authors from the API")
                // The whole download is recorded as one meta row whose three count fields equal
                // the author count, e.g. 120 authors gives Meta(1, 1, 1, 120, 120, 120).
                val metaEntity = metaToEntity(
                    Meta(
                        1,
                        1,
                        1,
                        authors.size,
                        authors.size,
                        authors.size,
                    )
                )

                // The meta row is inserted before the authors because its generated id is stamped
                // on each author entity.
                saveAllToDB(authors, metaEntity)

                true
            } catch (ex: Exception) {
                ex.printStackTrace()
                // False here is what makes getAuthors answer "caching failed" instead of reading
                // an empty cache.
                false
            }
        }

        return true
    }

    private suspend fun isCacheValid(): Boolean {
        val count = authorDao.countAuthors()
        Log.d("==>", "author count = $count")
        // A null count from the DAO is treated the same as an empty table.
        return (count ?: 0) > 0
    }

    private suspend fun saveAllToDB(metaEntries: List<Author>, meta: MetaEntity) {
        val metaId = metaDao.insertMeta(meta)
        val entities = metaEntries.map { entry -> authorToEntity(entry, metaId) }
        authorDao.insertAuthors(entities)
    }

    override suspend fun getTopAuthors(lang: String): Result<List<Author>> {
        return try {
            // For any code other than "ar", the language string itself is passed to
            // findAuthorsByName; for "ar", all cached authors are loaded.
            val authors = if (lang != "ar") {
                authorDao.findAuthorsByName(lang)
            } else {
                authorDao.getAllAuthors()
            }.takeIf { it.isNotEmpty() }?.mapNotNull { it.entityToAuthor(lang) }

            authors?.let {
                // Caps the result at five, e.g. 3 authors give all 3 and 12 authors give the first
                // 5 in DAO order.
                val maxAuthorsCount = if (it.size < 5) it.size else 5
                Result.Success(authors.subList(0, maxAuthorsCount))
            } ?: Result.Success(emptyList())

        } catch (e: Exception) {
            Result.Failure(toApiError(e), e)
        }
    }

    override suspend fun getAuthorInfo(id: Int, lang: String): Result<AuthorDetails> {
        return try {
            val author = authorDao.getAuthorById(id)?.entityToAuthor(lang)?.let {
                Log.d("authors", "local author $it")
                // A cached author without a resume counts as a miss, so the null falls through to
                // the API call below.
                if (it.resume.isNullOrEmpty()) null else AuthorDetails(it)
            }

            val authorDetails = author ?: authorsApi.getAuthorDetails(id)
                .let { response ->
                    authorDao.updateAuthor(response.apiAuthorToEntity())
                    response.toAuthorDetails()
                }
            // Even a fresh API answer is reported as a failure, with a null error, when it carries
            // no resume.
            if (authorDetails.data.resume.isNullOrEmpty())
                Result.Failure(null, Exception("author resume is empty"))
            else
                Result.Success(authorDetails)

        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(toApiError(e), e)
        }
    }

    override suspend fun filterAuthorByNameLocal(key: String, limit: Int): Result<AuthorsList> {

        return try {
            // A key of one character or less after trimming, or an empty cache, gives an empty
            // list with null meta and no query, e.g. " a " trims to "a" and returns nothing.
            val authorsList = if (key.trim().length > 1 && isCacheValid()) {
                // The % on both sides matches the key anywhere in the value. The pattern uses the
                // key trimmed.
                val authors = authorDao.findAuthorsByPrefix("%${key.trim()}%")

                val meta = Meta(1, 1, 1, authors.size, authors.size, authors.size)

                // The untrimmed key is passed on as the query, while only the trimmed key built
                // the LIKE pattern.
                AuthorsList(authors.map { it.authorEntityToModel(meta, query = key) }, meta)
            } else AuthorsList(emptyList(), null)

            Result.Success(authorsList)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(toApiError(e), e)
        }
    }

    override suspend fun checkAuthorsUpdate(timestamp: Long): Result<AuthorsList> {
        return try {
            // Asks for authors updated since the formatted timestamp, newest first, with
            // translations included.
            val authorsApiResponse = authorsApi.fetchAuthors(
                sortOrder = "DESC",
                lastUpdate = TimeFormatUtils.formatDate(Date(timestamp)),
                extras = TranslationKey.TRANSLATIONS.toString()
            )

            // With no changes, nothing is written and the empty response is converted as it is.
            if (authorsApiResponse.data.isEmpty()) {
                Result.Success(authorsApiResponse.toAuthorsList())

            } else {
                // When the response has no meta, the authors are tagged with meta id -1 instead of
                // a stored row.
                val metaId =
                    authorsApiResponse.meta?.apiMetaToEntity()?.let { metaDao.insertMeta(it) }
                        ?: -1L
                val authors = mutableListOf<AuthorEntity>()

                authorsApiResponse.data.forEach { author ->
                    author.translations?.let { translations ->
                        val translationsEntities =
                            translations.toTranslationEntities(author.id.toInt())
                        authorDao.insertTranslationsReturningIds(translationsEntities)
                    }
                    authors.add(author.apiAuthorToEntity(metaId))
                }

                authorDao.insertAuthors(authors)
                // The Long meta id is narrowed with toInt for the AuthorsMeta row.
                authorDao.insertAuthorsMeta(AuthorsMeta(metaId = metaId.toInt()))
                Result.Success(authorsApiResponse.toAuthorsList())
            }
        } catch (e: Exception) {
            Result.Failure(toApiError(e), e)
        }
    }

    override suspend fun filterAuthorByName(query: String, limit: Int): Result<AuthorsList> {

        return try {
            val authorsList = if (query.trim().length > 1) {

                // Its Boolean is not checked, so the search runs on whatever the cache already
                // holds, even after a failed download.
                checkOnlineAuthors()

                // Matching runs against stored translations, so a name in any cached language
                // finds its author.
                val authors = authorDao.findTranslationsWithAuthor("%${query.trim()}%")
                    .filter { it.author.isDeleted == false && it.author.isActive }

                val meta = Meta(1, 1, 1, authors.size, authors.size, authors.size)

                AuthorsList(authors.map { it.translationToAuthor(query) }, meta)
            } else AuthorsList(emptyList(), null)

            Result.Success(authorsList)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(toApiError(e), e)
        }
    }

    override suspend fun getAuthors(
        sortField: AuthorSortField,
        booksListType: BooksListType?,
        limit: Int?,
        lang: String,
    ): Result<AuthorsList> {

        return try {

            // Unlike the name searches, listing stops with a failure when the cache cannot be
            // filled.
            if (!checkOnlineAuthors())
                return Result.Failure(null, Exception("caching failed"))
            Log.d("authors", "User Library = $booksListType")

            // The same column name is passed as the language argument of the DAO calls and used as
            // the ORDER BY column of the fallback query.
            val sortBy = sortField.getColumnName()

            // When booksListType is null or not local, the when block is skipped and the fallback
            // query runs.
            val localSource =
                if (booksListType != null) isLocalSource(booksListType) else false

            // Local library types read from their own tables; anything else, or no local result, falls back to all active authors.
            val results = (if (booksListType != null && localSource) {
                // A branch that yields null, such as AuthorBooks with an id not in the cache, also
                // falls through to the fallback query.
                when (booksListType) {
                    is AllBooks, is LocalLibrary,
                    is SortedBooks,
                    -> authorDao.searchAuthors(
                        "READY",
                        language = sortBy,
                    )

                    is Downloaded -> authorDao.findAuthorsByNameAndLanguage(
                        "READY",
                        language = sortBy,
                    )

                    is DownloadManager -> authorDao.findAuthorsByNameAndLanguage(
                        "READY",
                        language = sortBy,
                    )

                    is LocalDownload -> authorDao.findAuthorsByNameAndLanguage(
                        name = "LOCAL_DELETE",
                        language = sortBy,
                    )

                    is UserCollection -> authorDao.findAuthorsByMetaIdAndLanguage(
                        metaId = booksListType.collectionId,
                        language = sortBy,
                    )

                    is Favourite,
                    is Read,
                    -> authorDao.findAuthorsByLanguage(language = sortBy)

                    is AuthorBooks -> authorDao.getAuthorById(booksListType.authorId)?.let { listOf(it) }
                    is CategoryBooks -> authorDao.findAuthorsByIdAndLanguage(
                        id = booksListType.categoryId,
                        language = sortBy,
                    )

                }
            } else null) ?: run {
                // A raw query is built because the ORDER BY column is only known at run time from
                // sortField.
                val query = SimpleSQLiteQuery(
                    """SELECT * FROM AuthorEntity                                  
                           WHERE isDeleted = 0 AND isActive = 1 ORDER BY $sortBy
                            """.trimMargin()
                )
                authorDao.findAuthorsByQuery(query)
            }

            Log.d(
                "authors",
                "getAllAuthors results count = ${results.size}, sortField = $sortBy"
            )

            val meta = Meta(1, 1, 1, results.size, results.size, results.size)
            // Entities that entityToAuthor maps to null are dropped, so the list can be shorter
            // than the counts in meta, which were taken from the raw rows.
            val authorsList = results.mapNotNull { it.entityToAuthor(lang, localSource = localSource) }

            Result.Success(AuthorsList(authorsList, meta))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(toApiError(e), e)
        }
    }
}
