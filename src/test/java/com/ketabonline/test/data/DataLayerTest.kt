package com.ketabonline.test.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.author.db.AuthorDao
import app.author.db.AuthorEntity
import app.book.dao.BookAuthorCrossRef
import app.book.dao.BookDao
import app.book.dao.BookEntity
import app.book.dao.HighlightEntity
import app.book.dao.NoteEntity
import app.book.dao.PartDao
import app.book.dao.PartEntity
import app.cache.category.dao.CategoryDao
import app.cache.category.dao.CategoryEntity
import app.cache.db.CacheDao
import app.cache.db.DownloadEntity
import app.cache.db.FavoriteEntity
import app.cache.db.OperationEntity
import app.cache.db.PageBookmarkEntity
import app.cache.queries.CollectionDao
import app.cache.queries.CollectionEntity
import app.cache.queries.CollectionsBooksCrossRef
import app.core.android.base.di.appModules
import app.data.Result
import app.data.UserDataSource
import app.data.entity.page.PageEntity
import app.ui.util.KeyHasher
import com.ketabonline.stubs.LibraryServer
import kotlinx.coroutines.runBlocking
import my.gardatra.grandlibrary.data.api.AuthenticationAPI
import my.gardatra.grandlibrary.data.api.BooksAPI
import my.gardatra.grandlibrary.data.api.CategoryAPI
import my.gardatra.grandlibrary.data.room.GrandDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import java.util.Date

/**
 * The data layer through the app's own Koin graph (appModules): the database opened by
 * DatabaseDefinition with the schema GrandDatabase_Impl creates, the DAOs storing and reading back
 * every kind of row, and the Retrofit services talking to the server stand-in.
 */
class DataLayerTest : AppGraphTest() {
    private fun book(id: Long, title: String) = BookEntity(
        id, 1, "source", "ar", title, null, null, null, null, listOf("#123456"), 3, Date(1000), null, false, true,
        false, "READY", null, false, 0, "description", listOf("publisher" to "house"), 1, null, 0, null, 0, 0, null,
        null, 0
    )

    @Test
    fun databaseStoresAndReadsBackThroughTheDaos() = runBlocking {
        val db = get<GrandDatabase>()
        // The key handling ran: a key is kept in KeyHasher and stored wrapped in the "database" preferences
        assertNotNull(get<KeyHasher>().chars)
        val stored = ApplicationProvider.getApplicationContext<Application>()
            .getSharedPreferences("database", 0).getString("key", null)
        assertNotNull(stored)

        val bookDao = get<BookDao>()
        bookDao.insertBook(book(7, "كتاب"))
        assertEquals("كتاب", bookDao.getBookById(7)!!.title)
        assertEquals(listOf("publisher" to "house"), bookDao.getBookById(7)!!.bookMeta)

        // parts and pages
        bookDao.updateBookRecords(listOf(PartEntity(701, 7, "1", null)))
        assertEquals(listOf("1"), get<PartDao>().getParts(7).map { it.name })
        bookDao.insertPages(listOf(PageEntity(0, 7, 701, 7001, 1, false, "<p>نص</p>", "نص", "")))
        val pages = bookDao.getBookRecordsById(7)
        assertEquals(7001L, pages.single().page.pageId)
        assertEquals("1", pages.single().part.name)

        // authors, linked to the book
        get<AuthorDao>().insertAuthors(listOf(AuthorEntity(3, 0, "مؤلف", null, null, null, null, null, null, false, 1, null, null, false, true, "ar")))
        bookDao.insertBookAuthorCrossRef(BookAuthorCrossRef(7, 3))
        assertEquals("مؤلف", get<AuthorDao>().getAuthorById(3).author.name)
        assertEquals(listOf(3), bookDao.getBookAuthorsById(7)!!.authors.map { it.id })

        // categories
        get<CategoryDao>().insertCategories(listOf(CategoryEntity(5, 0, "فقه", emptyList(), true, 1, null, null, false, null, null, null, "ar", 1)))
        assertEquals("فقه", get<CategoryDao>().getCategoryById(5)!!.name)

        // collections with their books
        val collections = get<CollectionDao>()
        val collectionId = collections.insertCollection(CollectionEntity(0, "مفضلة", Date(), 0, false))
        collections.insertCollectionBookCrossRef(CollectionsBooksCrossRef(collectionId, 7))
        assertEquals(listOf(7L), collections.getCollectionsWithBooks().single().books.map { it.bookId })

        // notes and highlights
        bookDao.insertBookAuthor(NoteEntity(0, 7, 7001, "2024", "2024", 0, 2, "ملاحظة", "نص", null, 1))
        assertEquals("ملاحظة", bookDao.getBookAuthorsForBook(7).single().note)
        bookDao.insertBookItems(listOf(HighlightEntity(0, 7, 7001, "نص", 0, 2, 0xFF00, null, 1)))
        assertEquals(0xFF00, bookDao.getFileLinksForBook(7).single().color)

        // pending sync operations with bookmarks, downloads and favourites
        val operations = get<CacheDao>()
        val opId = operations.insertOperation(OperationEntity(0, "PENDING", 1, 1))
        operations.insertPageBookmark(PageBookmarkEntity(0, 7, 7001, 1, opId, "نص"))
        operations.insertDownloadEntity(DownloadEntity(0, 7, 1, opId))
        operations.insertFavoriteEntity(FavoriteEntity(0, 7, 1, opId))
        assertEquals(7001L, operations.getBookmarkAndOperations().single().pageBookmarkEntity.pageId)
        assertEquals(7L, operations.getDownloadEntity(7)!!.bookId)
        assertEquals(opId, operations.getFavoriteAndOperations().single().operationEntity.id)
        operations.updateOperationStatus(opId, "COMPLETED")
        assertTrue(operations.getFavoriteAndOperations().isEmpty())
        db.close()
    }

    @Test
    fun retrofitServicesBuiltByKoinReadTheServer() = runBlocking {
        val auth = get<AuthenticationAPI>()
        val login = auth.getUserLogin("demo@example.com", "demo1234")
        assertTrue(login.status)
        assertEquals("demo@example.com", login.data.user.email)

        // the server's own errors: wrong password, duplicate email
        val wrong = runCatching { auth.getUserLogin("demo@example.com", "nope") }.exceptionOrNull() as HttpException
        assertEquals(401, wrong.code())
        assertTrue(wrong.response()!!.errorBody()!!.string().contains("credentials"))
        val duplicate = runCatching { auth.registerNewUser("demo@example.com", "secret12", "A", "B") }.exceptionOrNull() as HttpException
        assertEquals(422, duplicate.code())

        val categories = get<CategoryAPI>().getCategories("ar", null, 50, "order", "ASC", "", "", "translations")
        assertTrue(categories.data.isNotEmpty())
        val books = get<BooksAPI>()
        val first = categories.data.first()
        assertNotNull(first.name)
        val details = books.getBookDetails(books.getSimilarBooks(1, 5).data.firstOrNull()?.id ?: 1)
        assertTrue(details.bookDetails.title.isNotEmpty())
    }

    @Test
    fun remoteDataSourceAnswersSuccessOrTheServersError() = runBlocking {
        val users = get<UserDataSource>()
        assertTrue(users.getUserLogin("demo@example.com", "demo1234") is Result.Success)

        val wrong = users.getUserLogin("demo@example.com", "wrong-password") as Result.Failure
        assertEquals(401, wrong.apiError!!.code)
        assertTrue(wrong.apiError!!.message!!.contains("credentials"))

        val duplicate = users.registerNewUser("A", "B", "demo@example.com", "secret12") as Result.Failure
        assertEquals(422, duplicate.apiError!!.code)
        assertTrue(duplicate.apiError!!.firstError()!!.contains("email"))
    }
}
