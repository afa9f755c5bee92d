package com.ketabonline.test.reader

import app.download.DownloadManager
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.book.storage.LoadBookJob
import app.book.viewmodel.ReaderFragment
import app.core.android.base.di.appModules
import app.data.datasource.RoomBookDataSource
import app.language2.LanguageStore
import app.reader.model.Book
import app.ui.util.toDomain
import com.ketabonline.stubs.LibraryServer
import kotlinx.coroutines.runBlocking
import my.gardatra.grandlibrary.ui.book.content.textBook.BookViewerActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.util.Locale
import java.util.zip.ZipInputStream

/**
 * The reader's tests share this: the server stand-in and the app's Koin graph, a book taken from
 * the server's download archive (its `<id>.data.json`, read by the app's LoadBookJob) and stored
 * through RoomBookDataSource as a downloaded book, and the reader opened on it.
 */
open class ReaderTestSupport {
    lateinit var server: LibraryServer
    lateinit var book: Book
    lateinit var controller: ActivityController<BookViewerActivity>

    val app: Application get() = ApplicationProvider.getApplicationContext()
    val reader: ReaderFragment
        get() = controller.get().supportFragmentManager.findFragmentByTag("ViewBookFragment") as ReaderFragment

    fun start() {
        server = LibraryServer.start(0)
        DownloadManager.listeners.clear()
        System.setProperty("ketab.server.url", server.url())
        stopKoin()
        startKoin {
            androidContext(app)
            modules(appModules)
        }
        LanguageStore.locale = Locale("ar")
    }

    fun stop() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        GlobalContext.get().get<my.gardatra.grandlibrary.data.room.GrandDatabase>().close()
        stopKoin()
        server.stop()
    }

    /** Downloads the book's archive from the server and stores it the way a downloaded book is kept. */
    fun storeBook(id: Long): Book {
        val json = File(app.cacheDir, "$id.data.json")
        OkHttpClient().newCall(Request.Builder().url(server.url() + "files/books/$id.zip").build()).execute().use { response ->
            ZipInputStream(response.body!!.byteStream()).use { zip ->
                while (true) {
                    val entry = zip.nextEntry ?: break
                    if (entry.name == json.name) json.outputStream().use { zip.copyTo(it) }
                }
            }
        }
        book = LoadBookJob(json).load().get()!!.toDomain().get()!!
        val room = GlobalContext.get().get<RoomBookDataSource>()
        runBlocking {
            room.insertOrUpdateAll(listOf(book.copy(downloadStatus = "READY")))
            room.saveAllParts(book.id, book.parts.orEmpty())
            room.saveCachedBookRecord(book.pages.orEmpty())
            room.saveAllIndex(book.id, book.index.orEmpty())
        }
        return book
    }

    /** The device is on wifi, as the app's network checks read it. */
    fun online() {
        val cm = app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI) })
    }

    /** Logs in on the stand-in as the login screen does and stores the session. */
    fun logIn(email: String, password: String) {
        val login = GlobalContext.get().get<app.ui.auth.login.LoginViewModel>()
        login.login(app, android.widget.EditText(app).apply { setText(email) }, android.widget.EditText(app).apply { setText(password) }, login.loginMode)
        idleUntil { login.tokenResult.value is app.data.Result.Success }
        login.saveSession((login.tokenResult.value as app.data.Result.Success<app.reader.model.UserLogin>).content.data!!)
    }

    fun openReader(bookId: Long) {
        val intent = Intent(app, BookViewerActivity::class.java).putExtra("arg_book_id", bookId)
        controller = Robolectric.buildActivity(BookViewerActivity::class.java, intent).setup()
        idleUntil { pageTexts().isNotEmpty() }
    }

    /** Runs the main looper (and lets the database threads answer) until [done] or 15 s. */
    fun idleUntil(done: () -> Boolean) {
        val start = System.currentTimeMillis()
        while (System.currentTimeMillis() - start < 15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** The texts of the page views the reader shows now. */
    fun pageTexts(): List<String> = reader.view?.let { texts(it, com.ketabonline.R.id.tv_bookPage) }.orEmpty()

    fun texts(root: View, id: Int, any: Boolean = false): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if ((any || v.id == id) && v is TextView && v.text.isNotEmpty()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun activity(): AppCompatActivity = controller.get()

    /** Every non-empty text shown under [root]. */
    fun allTexts(root: View): List<String> = texts(root, View.NO_ID, any = true)

    /** Clicks the row that shows [text] (the text's nearest clickable view). */
    fun clickText(root: View, text: String) {
        fun find(v: View): View? {
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var v: View? = find(root)!!
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }
}
