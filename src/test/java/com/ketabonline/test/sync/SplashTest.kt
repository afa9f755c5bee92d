package com.ketabonline.test.sync

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.core.android.base.di.appModules
import app.data.BookRepository2
import app.data.Result
import app.interactions.BookCheckInteractions
import app.language.LanguagePreferences
import app.language2.LanguageStore
import app.reader.model.DownloadState
import app.settings2.AppPreferences
import app.ui.util.toDomain
import com.google.gson.JsonObject
import com.ketabonline.stubs.LibraryServer
import kotlinx.coroutines.runBlocking
import my.gardatra.grandlibrary.ui.SplashActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors
import java.util.zip.ZipInputStream

// The splash syncs the library's content with the server, starts the
// restoration of downloaded books, then opens the login screen or the main screen by the stored session.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SplashTest {
    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: LibraryServer

    @Before
    fun setUp() {
        server = LibraryServer.start(0)
        System.setProperty("ketab.server.url", server.url())
        // the device is on Wi-Fi
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        com.ketabonline.test.details.DetailsTestSupport.startWorkManager(context, Executors.newSingleThreadExecutor())
        LanguageStore.repository = LanguagePreferences(AppPreferences(context))
        stopKoin()
        startKoin {
            androidContext(context)
            modules(appModules)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        val start = System.currentTimeMillis()
        while (!done() && System.currentTimeMillis() - start < 20_000) {
            // the splash stays up at least three seconds
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    private fun nextScreen(): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil { splash.isFinishing }
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun withoutASessionTheContentIsSyncedAndTheLoginScreenOpens() {
        assertEquals("my.gardatra.grandlibrary.ui.auth.login.LogInActivity", nextScreen())
        val dates = get<AppPreferences>(AppPreferences::class.java).SyncDatePreferences("ar")
        assertNotEquals(0L, dates.authorSyncDate)
        assertNotEquals(0L, dates.categorySyncDate)
        assertNotEquals(0L, dates.booksSyncDate)
    }

    @Test
    fun withAStoredSessionTheMainScreenOpens() {
        val session = JsonObject().apply {
            addProperty("accessToken", "token-1")
            addProperty("tokenType", "Bearer")
            addProperty("expiresIn", 3600)
        }
        context.getSharedPreferences("applicationPreferences", Context.MODE_PRIVATE).edit()
            .putString("sessionData", session.toString()).commit()
        assertEquals("my.gardatra.grandlibrary.ui.MainActivity", nextScreen())
    }

    @Test
    fun aDownloadedBookWhoseRecordLostItsStatusIsRestored() = runBlocking {
        // the book's file is in the downloads directory (as the download left it)
        storeBookFile()

        // the book's record as the library's lists store it: still to be downloaded
        assertTrue(get<BookRepository2>(BookRepository2::class.java).syncNewestBooks(0, "ar") is Result.Success)
        val check = get<BookCheckInteractions>(BookCheckInteractions::class.java)
        assertEquals(DownloadState.DOWNLOAD_REQUIRED, (check.getBooksInfo(listOf(1L)) as Result.Success).content.single().downloadStatus)
        // the content was synced a moment ago, so the splash goes on to the restoration
        val now = System.currentTimeMillis()
        get<AppPreferences>(AppPreferences::class.java).apply {
            setAuthorSyncDate("ar", now); setCategorySyncDate("ar", now); setBooksSyncDate("ar", now)
        }
        nextScreen()

        // the restoration the splash started reads the file and repairs the record
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("restore-downloaded")
        idleUntil { work.get().singleOrNull()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, work.get().single().state)
        assertEquals(DownloadState.READY, (check.getBooksInfo(listOf(1L)) as Result.Success).content.single().downloadStatus)
        // and the check now finds the record as whole as its file (5 pages in 2 parts), so the next start repairs nothing
        val whole = (check.getBooksInfo(listOf(1L)) as Result.Success).content.single()
        assertEquals(5 to 2, whole.pageCount to whole.partsCount)
    }

    // book 1's file from the server's download archive, stored where the download leaves it
    private fun storeBookFile(): File {
        val file = File(File(context.filesDir, "books").apply { mkdirs() }, "1.data.json")
        val archive = OkHttpClient().newCall(Request.Builder().url(server.url() + "files/books/1.zip").build()).execute()
        ZipInputStream(archive.body!!.byteStream()).use { zip ->
            generateSequence { zip.nextEntry }.filter { it.name == file.name }.first()
            file.outputStream().use { zip.copyTo(it) }
        }
        return file
    }

    // a collection between reading the stored book and checking it leaves the book to check
    @Test
    fun aStoredBookOutlivesACollectionBeforeItIsChecked() = runBlocking {
        storeBookFile()
        val read = get<BookCheckInteractions>(BookCheckInteractions::class.java).getBookFromStorage(1L) as Result.Success
        repeat(3) { System.gc() }
        assertEquals(1L, read.content.get()?.id)
    }

    private fun restoration(): WorkInfo? = WorkManager.getInstance(context).getWorkInfosForUniqueWork("restore-downloaded").get().singleOrNull()

    // a first start: there is no downloads folder yet, so the restoration finds nothing to restore
    @Test
    fun aFirstStartHasNothingToRestore() {
        val now = System.currentTimeMillis()
        get<AppPreferences>(AppPreferences::class.java).apply { setAuthorSyncDate("ar", now); setCategorySyncDate("ar", now); setBooksSyncDate("ar", now) }
        nextScreen()
        idleUntil { restoration()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, restoration()?.state)
    }

    // a downloaded book whose record lost one page row gets that page back, and no other page again
    @Test
    fun aRecordThatLostAPageGetsOnlyThatPageBack() = runBlocking {
        val file = storeBookFile()
        // the book's record as the download stored it, less its last page row
        val book = app.book.storage.LoadBookJob(file).load().get()!!.toDomain().get()!!
        get<app.data.datasource.RoomBookDataSource>(app.data.datasource.RoomBookDataSource::class.java).apply {
            insertOrUpdateAll(listOf(book.copy(downloadStatus = "READY"))); saveAllParts(book.id, book.parts.orEmpty())
            saveCachedBookRecord(book.pages.orEmpty()); saveAllIndex(book.id, book.index.orEmpty())
        }
        get<my.gardatra.grandlibrary.data.room.GrandDatabase>(my.gardatra.grandlibrary.data.room.GrandDatabase::class.java).openHelper.writableDatabase
            .execSQL("DELETE FROM PageEntity WHERE rowid = (SELECT MAX(rowid) FROM PageEntity WHERE book_id = 1)")
        val now = System.currentTimeMillis()
        get<AppPreferences>(AppPreferences::class.java).apply { setAuthorSyncDate("ar", now); setCategorySyncDate("ar", now); setBooksSyncDate("ar", now) }
        nextScreen()
        idleUntil { restoration()?.state?.isFinished == true }
        val check = get<BookCheckInteractions>(BookCheckInteractions::class.java)
        assertEquals(book.pages!!.size, (check.getBooksInfo(listOf(1L)) as Result.Success).content.single().pageCount)
    }
}
