/*
 * Runs the author, category and collection paths of the app's Koin graph against LibraryServer.
 * Each test first reads the raw API reply as the expected data, then calls the interaction or data
 * source and compares the results. It also checks the Room DAO row counts where a sync should
 * store rows. The collection test walks one collection through local save, server create, id
 * linking, rename and delete. The final test inserts its own categories and book directly, to
 * check the order of the library category lists.
 */
package com.ketabonline.test.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.author.AuthorSortField
import app.author.flow.AuthorCategoryHolder
import app.author.db.AuthorDao
import app.cache.category.dao.CategoryDao
import app.core.android.base.di.appModules
import app.data.Result
import app.interactions.AuthorInteractions
import app.interactions.BookstoreInteractions
import app.interactions.CategoryInteractions
import app.interactions.CollectionInteractions
import app.reader.model.BookCollection
import com.ketabonline.stubs.LibraryServer
import kotlinx.coroutines.runBlocking
import my.gardatra.grandlibrary.data.api.AuthenticationAPI
import my.gardatra.grandlibrary.data.api.AuthorsAPI
import my.gardatra.grandlibrary.data.api.CategoryAPI
import my.gardatra.grandlibrary.data.api.CollectionsAPI
import my.gardatra.grandlibrary.data.room.GrandDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/**
 * The author, category and collection data sources of the app's Koin graph against the server
 * stand-in: what they return is the server's, what they fetch is stored in the database, and the
 * collection calls change the server's store.
 */
class SourcesTest : AppGraphTest() {
    @Test
    fun authorsComeFromTheServerAndAreCached() = runBlocking {
        // The expected set is the server's author list with empty filters, keeping only active
        // authors that are not deleted.
        val served = get<AuthorsAPI>().getAuthors(null, 0, "", "", "", "", "").data
            .filter { it.isActive == 1 && it.isDeleted != 1 }
        // Reaches the author data source through the interaction's use case and repository, so the
        // call takes the app's real path.
        val authors = get<AuthorInteractions>().getAuthors.authorRepository.dataSource
            .getAuthors(AuthorSortField.NAME, null, null, "ar") as Result.Success
        // Compared as sets, because the order of the list is not part of the check. The server ids
        // are converted with toInt to match the app's ids.
        assertEquals(served.map { it.id.toInt() }.toSet(), authors.content.list.map { it.id }.toSet())
        // At least as many rows as served authors must be stored, which shows the fetch was
        // cached.
        assertTrue(get<AuthorDao>().countAuthors() >= served.size)
        val topAuthors = (get<BookstoreInteractions>().getTopAuthors("ar") as Result.Success).content
        // Top authors are capped at five, or fewer when the server has fewer.
        assertEquals(minOf(5, served.size), topAuthors.size)
        // Top authors must run from most books to fewest, with a missing count taken as 0.
        assertEquals(topAuthors.map { it.booksCount ?: 0 }.sortedDescending(), topAuthors.map { it.booksCount ?: 0 })

        val one = served.first()
        // Author info depends on the served author's resume: with none, the call is expected to
        // fail; otherwise it returns the author's name.
        val info = get<AuthorInteractions>().getAuthorInfo.execute(one.id.toInt(), "ar")
        if (one.resume.isNullOrEmpty()) assertTrue(info is Result.Failure)
        else assertEquals(one.name, (info as Result.Success).content.data.name.toString())
    }

    @Test
    fun categoriesAreSyncedAndTheTopOnesReadFromTheCache() = runBlocking {
        // The translations field is requested so each category carries its Arabic name and book
        // count, which the top-categories checks use.
        val served = get<CategoryAPI>().getCategories("ar", null, 0, "", "", "", "", "translations").data
        val synced = get<CategoryInteractions>().syncCategories.categoryRepository.dataSource
            .syncCategories(0, "ar") as Result.Success
        assertEquals(served.map { it.id }.toSet(), synced.content.map { it.id }.toSet())
        // The DAO must hold exactly the served count, so a sync neither drops nor duplicates rows.
        assertEquals(served.size, get<CategoryDao>().getCategoryCount())

        val top = AuthorCategoryHolder(get())("ar") as Result.Success
        // Top categories are read from the cache and must be between one and five.
        assertTrue(top.content.isNotEmpty() && top.content.size <= 5)
        val names = served.mapNotNull { it.translations?.ar?.translation }.toSet()
        assertTrue(top.content.all { it.name in names })
        // the five with the most books, most first
        val counts = top.content.map { it.booksCount ?: 0 }
        assertEquals(counts.sortedDescending(), counts)
        // The first entry must carry the largest Arabic book count the server has.
        assertEquals(served.maxOf { it.translations?.ar?.booksCount ?: 0 }, counts.first())
    }

    @Test
    fun collectionsCreatedRenamedAndDeletedOnTheServerAndStoredLocally() = runBlocking {
        // Logs in the demo user through the API. The header token is the token type, a space and
        // the access token.
        val login = get<AuthenticationAPI>().getUserLogin("demo@example.com", "demo1234").data
        val token = "${login.tokenType} ${login.accessToken}"
        val collections = get<CollectionInteractions>()
        // Lists the user's server collections (page 1, up to 100, oldest first) as a map from id
        // to name, so each step below can check the server's state.
        fun serverNames() = runBlocking {
            get<CollectionsAPI>().getAllUserCollection(token, 1, 100, "created_at", "ASC").data.data.associate { it.id to it.name }
        }

        // created here first, then on the server, whose id the local row takes as its universal id
        val saved = collections.saveCollection(BookCollection(title = "قراءات", books = ArrayList(), creationDate = Date())) as Result.Success
        val id = (collections.apiCreateNewCollection(token, "قراءات") as Result.Success).content.responseId
        assertEquals("قراءات", serverNames()[id])
        // Links the local row to the server id. The call returns the universal id it stored.
        assertEquals(id, (collections.updateCollectionUniversalId(saved.content.id, id) as Result.Success).content)
        // Looking the collection up by title must show the server id now on the local row.
        assertEquals(id, (collections.getCollectionsByTitle.loadCollectionItems("قراءات") as Result.Success).content.universalId)

        // the user's collections are read from the server and stored with the server's id
        val all = collections.apiGetAllUserCollection.loadCollection(token) as Result.Success
        assertTrue(all.content.data.any { it.id == id })
        // After loadCollection, the local list must hold the collection with the server's id.
        val local = collections.getCollections() as Result.Success
        assertTrue(local.content.any { it.title == "قراءات" && it.universalId == id })

        // Renaming goes to the server, and the next line reads the new name back there.
        assertTrue(collections.apiUpdateCollectionDetails(token, id, "مراجع") is Result.Success)
        assertEquals("مراجع", serverNames()[id])

        assertTrue(collections.apiDeleteCollection(token, id) is Result.Success)
        // After the delete, the id is missing from the server's list.
        assertFalse(serverNames().containsKey(id))
        // a second delete is the server's error
        assertTrue(collections.apiDeleteCollection(token, id) is Result.Failure)
    }

    @Test
    fun aSearchTermWithSpacesAroundFindsTheCategoriesAndAuthors() = runBlocking {
        val categories = get<CategoryInteractions>().syncCategories.categoryRepository.dataSource
        categories.syncCategories(0, "ar")
        // The search term has spaces around it. Every result must contain the bare word, so the
        // padding may not stop matches.
        val found = categories.getCategoriesByName(" تاريخ ", 0, false, app.reader.model.category.CategoryOrder.ORDER, "ar") as Result.Success
        assertTrue(found.content.data.toString(), found.content.data.isNotEmpty() && found.content.data.all { "تاريخ" in it.name })
        // Author search with a padded name must return exactly one author, the one named below.
        val authors = get<AuthorInteractions>().getAuthorsByName.search(" ليلى ", 1) as Result.Success
        assertEquals(listOf("ليلى الكندية"), authors.content.list.map { it.name.toString() })
    }

    // the user's library lists its categories in the order asked for, here the categories' own order
    @Test
    fun theLibrarysCategoriesComeInTheOrderAsked() = runBlocking {
        val dao = get<CategoryDao>()
        // Category 1 gets order 2 and category 2 gets order 1. Ordering by the order field
        // therefore has to list 2 before 1, the reverse of id order.
        dao.insertCategories(listOf(1 to 2, 2 to 1).map { (id, order) -> app.cache.category.dao.CategoryEntity(id, 0, "c$id", emptyList(),
            true, 1, null, null, false, null, null, null, "ar", order) })
        dao.insertTranslations(listOf(1, 2).map { app.cache.category.dao.CategoryTranslationEntity(categoryId = it, language = "ar", translation = "c$it", bookCount = 1) })
        val books = get<app.data.BookRepository2>().roomBookDataSource
        // The book is READY and Arabic, which puts it in the downloaded list for "ar".
        books.insertOrUpdateAll(listOf(app.reader.model.Book(id = 7L, description = null, info = null, downloadStatus = "READY", language = "ar",
            title = app.reader.model.HtmlContainer("كتاب"), publicationDate = null, colors = emptyList(), creationDate = null,
            updatedDate = null, bookMeta = emptyList(), views = 0, readersChoice = 0, files = null)))
        books.addCategories(7L, listOf(1, 2))
        // Marking it favourite puts it in the favourites list too, so all three list types below
        // contain both categories.
        books.setBookFavorite(7L, true)
        // the library, its favourites and its downloads
        for (type in listOf(app.books.LocalLibrary, app.books.Favourite, app.books.Downloaded)) {
            val listed = get<CategoryInteractions>().syncCategories.categoryRepository.dataSource
                .loadCategories(type, app.reader.model.category.CategoryOrder.ORDER, "ar") as Result.Success
            // Each list type's key is the assertion message, so a failure names the list whose
            // order broke.
            assertEquals(type.key, listOf(2, 1), listed.content.data.map { it.id })
        }
    }
}
