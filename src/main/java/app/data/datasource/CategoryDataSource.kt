/*
 * Serves category lists from a local cache and from a remote category API, wrapping every public
 * result in Success or Failure. Searches first check isCacheValid and fall back to loadPageAPI,
 * which writes the fetched meta and categories into the cache before building the returned list.
 * loadCategories reads only the cache, picking a DAO query from the BooksListType and falling back
 * to root categories. syncCategories pulls categories changed since a given time and stores them
 * along with their translations. Each public method catches exceptions and converts them with
 * toApiError.
 */
package app.data.datasource

import android.util.Log
import app.api.model.Meta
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
import app.cache.category.dao.CategoryDao
import app.cache.category.dao.CategoryEntity
import app.cache.meta.MetaInserter
import app.data.BookApiDataSource
import app.data.Result
import app.data.Result.Failure
import app.data.Result.Success
import app.data.enums.TranslationKey
import app.reader.model.category.Category
import app.reader.model.category.CategoryList
import app.reader.model.category.CategoryOrder
import app.ui.util.TimeFormatUtils
import app.ui.util.entityToCategoryModel
import app.ui.util.fetchCategories
import app.ui.util.isLoadable
import app.ui.util.toApiError
import app.ui.util.toCategoryEntity
import app.ui.util.toCategoryModel
import app.ui.util.toMetaEntity
import app.ui.util.toReaderMeta
import app.ui.util.toCategoryTranslationEntities
import my.gardatra.grandlibrary.data.api.BooksAPI
import my.gardatra.grandlibrary.data.api.CategoryAPI
import java.util.Date

class CategoryDataSource(
   private val categoryDAO: CategoryDao,
   private val metaDAO: MetaInserter,
   private val categoryAPI: CategoryAPI,
   private val booksAPI: BooksAPI
) : BookApiDataSource {


    /**
     * The cache counts as valid as soon as one category row exists; a null count is treated as
     * invalid, and neither the age of the rows nor their language is checked.
     */
    suspend fun isCacheValid(): Boolean {
        val categoryCount = (categoryDAO.getCategoryCount())
        Log.d("==>", "category count = $categoryCount")
        return categoryCount != null && categoryCount > 0 // valid(ish) if there's at least one record
    }

    /**
     * Fetches every category for the language, caches the meta and the entities, then builds the
     * returned list from the response rather than from the cache.
     */
    suspend fun loadPageAPI(query: String?, language: String): CategoryList {
       val response = categoryAPI.fetchCategories(language)
       Log.d("-data", "loaded categories from API")
       val categories = response.data

      // When the response has no meta, a single-page meta is built from the list size; for
      // example, 12 categories give Meta(1, 1, 1, 12, 12, 12).
      val meta = response.meta ?: Meta(
         1,
         1,
         1,
         categories.size,
         categories.size,
         categories.size
      )

      // The meta row is inserted first because its generated id, narrowed from Long to Int, is
      // stamped on every category entity inserted next.
      val metaId = metaDAO.insertMeta(meta.toMetaEntity()).toInt()
      val entities = categories.map { it.toCategoryEntity(metaId) }
      categoryDAO.insertCategories(entities)

      // With a query, keep only the categories whose name contains it
      var categoryList = query?.let {
         // The match uses case-sensitive String.contains on the query exactly as passed.
         // Categories with a null name are always dropped, and an empty query keeps every named
         // category.
         val filtered = categories.filter { cat ->
            cat.name?.contains(query) == true
         }
         CategoryList(
            data = filtered.map { it.toCategoryModel() }
         )
      }

      // Without a query, use the full list with the response's paging meta
      if (categoryList == null && response.meta != null) {
         // Reached only when the query is null, so a filtered result never carries paging meta.
         categoryList = CategoryList(
            data = categories.map { it.toCategoryModel() },
            meta = response.meta.toReaderMeta()
         )
      }

      // Covers a null query on a response without meta: the full list is returned with no meta,
      // even though a synthesized meta was stored above.
      val categoryFinal= categoryList ?: CategoryList(
         data = categories.map { it.toCategoryModel() }
      )


      return categoryFinal
   }

    /**
     * Reads only the cache, so the result can be stale or empty. An empty DAO result becomes an
     * empty list through the null intermediate, not a Failure.
     */
    override suspend fun getTopCategories(categoryId: Int, language: String): Result<List<Category>> =
        try {
            val categories = categoryDAO.getCategoriesByIdAndLanguage(categoryId, language)

            val list = if (categories.isEmpty()) null else categories.map { it.entityToCategoryModel() }

            Success(list ?: emptyList())
        } catch (exception: Exception) {
            exception.printStackTrace()
            Failure(exception.toApiError(), exception)
        }

    override suspend fun getCategoriesByName(
        query: String,
        page: Int,
        isLocal: Boolean,
        filter: CategoryOrder,
        language: String
    ): Result<CategoryList> {
        return try {
            val trimmed = query.trim()
            // Queries of one visible character or fewer return an empty list without touching the
            // cache or the API. The length check and the LIKE patterns below use the trimmed
            // text.
            if (trimmed.length <= 1) {
                return Success(
                    CategoryList(data = emptyList())
                )
            }

            // This stays null only when the cache is invalid. With a valid cache, a search that
            // matches nothing returns an empty list and never reaches the API.
            var categoryList: CategoryList? = null

            // 1. Try the local cache
            if (isCacheValid()) {
                // The local branch keeps only READY rows and orders them by the chosen sort key.
                if (isLocal) {
                    // Local cache, with book counts
                    val categoriesCache = categoryDAO.getCategoriesByFilters(
                        name = "%$trimmed%",
                        filter = "READY",
                        order = filter.sortKey,
                        language = language
                    )
                    // This issues one count query per matched category, so N matches cost N + 1
                    // DAO calls.
                    val categoriesListCache = categoriesCache.map {
                        val booksCount = categoryDAO.getBooksCountByCategory(
                            categoryId = it.categoryId,
                            filter = "READY",
                            order = filter.sortKey
                        )
                        Log.d("search", "getCategoriesByNameLocal($query), category= ${it.name}, books count= $booksCount")
                        it.entityToCategoryModel(booksCount)
                    }
                    categoryList = CategoryList(
                        data = categoriesListCache
                    )
                } else {
                    // Cache lookup without book counts
                    val categoriesCache = categoryDAO.getCategoriesByParentAndLanguage(
                        name = "%$trimmed%",
                        language = language
                    )
                    Log.d("search", "getCategoriesByName, $query, $categoriesCache")
                    categoryList = CategoryList(
                        data = categoriesCache.map { it.entityToCategoryModel() }
                    )
                }
            }

            // 2. If the cache is empty, fetch from the API
            if (categoryList == null) {
                // The untrimmed query is passed here, so a search for " poetry " passes the
                // trimmed length check but is matched with its surrounding spaces inside
                // loadPageAPI.
                categoryList = loadPageAPI(query, language)
            }

            Success(categoryList)

        } catch (exception: Exception) {
            exception.printStackTrace()
            Failure(apiError = exception.toApiError(), exception = exception)
        }
    }

    /**
     * Never calls the API. When the query is not loadable, or its branch yields null, the root
     * categories for the language are returned instead.
     */
    override suspend fun loadCategories(
        query: BooksListType,
        sortOrder: CategoryOrder,
        language: String
    ): Result<CategoryList> {
        return try {
            var bookListDetail: List<CategoryEntity>? = null

            if (query.isLoadable()) {
                bookListDetail = when (query) {
                    is AllBooks, is LocalLibrary, is SortedBooks -> {
                        categoryDAO.getCategoriesByNameLanguageAndParent(
                            filter = "READY",
                            order = sortOrder.sortKey,
                            language = language
                        )
                    }

                    is Downloaded, is DownloadManager -> {
                        categoryDAO.getCategoriesByNameAndLanguage(
                            filter = "READY",
                            order = sortOrder.sortKey
                        )
                    }

                    is Favourite, is Read -> {
                        // Favourite and Read pass only the sort key, so the language argument has
                        // no effect on this branch.
                        categoryDAO.getCategoriesByLanguage(order = sortOrder.sortKey)
                    }

                    is LocalDownload -> {
                        categoryDAO.getCategoriesByNameAndLanguage(
                            filter = "LOCAL_DELETE",
                            order = sortOrder.sortKey
                        )
                    }

                    is UserCollection -> {
                        // For collections, the sort key is passed as the DAO's filter argument.
                        categoryDAO.getCategoriesSync(
                            collectionId = query.collectionId,
                            filter = sortOrder.sortKey
                        )
                    }

                    is AuthorBooks -> {
                        // The author id is passed as the categoryId argument of this DAO query.
                        categoryDAO.getCategoriesByIdLanguageAndName(
                            categoryId = query.authorId,
                            filter = "READY",
                            order = sortOrder.sortKey
                        )
                    }

                    is CategoryBooks -> {
                        // A missing category gives null, which sends control to the
                        // root-categories fallback instead of returning an empty list.
                        val categoryCache = categoryDAO.getCategoryById(query.categoryId)
                        categoryCache?.let { listOf(it) }
                    }
                }
            }

            // Default fallback → root categories
            val fallbackList = bookListDetail ?: categoryDAO.getRootCategories(
                filter = sortOrder.sortKey,
                language = language
            )

            val categoryList = CategoryList(
                data = fallbackList.map { it.entityToCategoryModel() }
            )

            Success(categoryList)

        } catch (exception: Exception) {
            // Unlike the search methods, this one does not print the stack trace before wrapping
            // the error.
            Failure(apiError = exception.toApiError(), exception = exception)
        }
    }

    override suspend fun syncCategories(
        syncTimeMillis: Long,
        language: String
    ): Result<List<Category>> {
        return try {
            // The sync time in epoch milliseconds is turned into a formatted date string for the
            // API's syncTime parameter.
            val sync = Date(syncTimeMillis)
            val syncDate = TimeFormatUtils.formatDate(date = sync)
            // Translations are requested by name so that each category in the response can carry
            // its translation entries.
            val params = TranslationKey.TRANSLATIONS.toString()

            // Call API
            val categoryApi = categoryAPI.fetchCategories(
               language = language,
               order = "DESC",
               syncTime = syncDate,
               params = params
            )

            // Convert + cache
            val categoryEntityList = categoryApi.data
                .takeIf { it.isNotEmpty() }
                ?.map { resultApi ->
                    resultApi.translations?.let { translations ->
                        categoryDAO.insertTranslationsReturningIds(
                           translations.toCategoryTranslationEntities(resultApi.id)
                        )
                    }
                    // Each category's translations are inserted before its entity is built. The
                    // meta id 0 is used because the sync path stores no meta row.
                    resultApi.toCategoryEntity(0)
                }
                ?.also { entities ->
                    categoryDAO.insertCategories(entities)
                }

            // Map to domain models
            val categories = categoryEntityList?.map { it.entityToCategoryModel() }

            // An empty API response skips both inserts and yields an empty list, so "nothing
            // changed" and "no categories" look the same to callers.
            Success(categories ?: emptyList())
        } catch (exception: Exception) {
            Failure(apiError = exception.toApiError(), exception = exception)
        }
    }
}
