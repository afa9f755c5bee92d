/*
 * Runs a bound Android service that downloads book archives into the books folder under filesDir
 * through a DownloadManager and reports progress to Firebase Analytics. onCreate initialises the
 * manager before anything else uses it. While a client is bound, every download is paused and the
 * internal listener is registered; onUnbind resumes them and removes that listener. Each download
 * carries a book_id extra, which queryBookId reads back so the listener callbacks can map a
 * download id to a book. When a download reaches onTotalSize, the result is handed to
 * SaveDownloadedBook.
 */
package my.gardatra.grandlibrary.app.network.download

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import app.book.storage.FetchDownloadManager
import app.book.storage.SaveDownloadedBook
import app.download.DownloadListener
import app.download.DownloadManager
import app.network.NetworkType
import app.network.usecase.GetNetworkTypeUseCase
import app.settings2.AppPreferences
import org.koin.android.ext.android.inject
import java.io.File

class BookDownloadService : LifecycleService() {

    /**
     * init is only called in onCreate, with the mobile-data preference as read at that time.
     */
    val downloadManager: DownloadManager = FetchDownloadManager()

    /**
     * These Koin lookups are lazy and resolve on first access.
     */
    private val appSettingsLazy by inject<AppPreferences>()
    private val connectivityLazy by inject<GetNetworkTypeUseCase>()

    /**
     * This sends a local broadcast with action download_service_intent_filter, so receivers learn
     * that a client has bound.
     */
    override fun onBind(intent: Intent): IBinder {
        // LifecycleService needs its super call here to dispatch its lifecycle events.
        super.onBind(intent)
        DownloadManager.listeners.add(downloadListener)
        downloadManager.pauseAll()

        LocalBroadcastManager.getInstance(this).sendBroadcast(
            Intent("download_service_intent_filter")
        )

        // A client casts the binder to LocalBinder to reach this instance directly, which only
        // works inside the same process.
        return LocalBinder(this)
    }

    /**
     * listeners is reached through the DownloadManager type, so it is shared across instances, and
     * a listener stays until it is removed.
     */
    fun addDownloadListener(downloadListener: DownloadListener) {
        DownloadManager.listeners += downloadListener
    }

    fun removeDownloadListener(downloadListener: DownloadListener) {
        DownloadManager.listeners -= downloadListener
    }

    override fun onUnbind(intent: Intent?): Boolean {
        downloadManager.resumeAll()

        DownloadManager.listeners -= downloadListener

        return super.onUnbind(intent)
    }

    override fun onCreate() {
        super.onCreate()
        downloadManager.init(this, appSettingsLazy.useMobileDataForDownloading)
    }

    /**
     * Pending downloads are cancelled before the service tears down.
     */
    override fun onDestroy() {
        downloadManager.cancelAll()
        super.onDestroy()
    }

    /**
     * && binds tighter than ||: WIFI gives true, MOBILE gives true only when mobile data is
     * allowed, and any other type gives false.
     */
    fun canDownload(): Boolean {
        val networkType = connectivityLazy.getNetworkType()
        return networkType == NetworkType.WIFI || networkType == NetworkType.MOBILE &&
                appSettingsLazy.useMobileDataForDownloading
    }

    /**
     * For example, bookId 42 maps to filesDir/books/42.zip. The result is null when filesDir is
     * null.
     */
    fun getZipFile(bookId: Long) = getBooksDir()?.let {
        File(it, "$bookId.zip")
    }

    fun getBooksDir() = filesDir?.let {
        File(it, "books")
    }

    /**
     * The result reflects only the deletion of the .data.json file, and a failed .zip delete is
     * ignored.
     */
    fun deleteBookFile(title : String) : Boolean{
        Log.e("DeleteBooksPath","path-> "+ getBooksDir()?.path+"/"+title+".data.json")
        // the archive goes with the book's file, or the restoration of downloaded books takes it for a download
        File(getBooksDir()?.path+"/"+title+".zip").delete()
        return File(getBooksDir()?.path+"/"+title+".data.json").delete()
    }

    /**
     * The book_id extra is what queryBookId later parses to tie callbacks back to this book.
     */
    fun startDownload(bookId: Long, title: String, url: String) {
        Log.d("downloader", "downloadFile $bookId, title$title")
        FirebaseAnalytics.getInstance(this).logEvent("Download", bundleOf("bookId" to bookId))
        val downloadedPath = getZipFile(bookId)?.let {
            Log.d("downloader", "downloads: ${getBooksDir()?.path}")
            downloadManager.enqueue(url, it, title, extras = mapOf("book_id" to "$bookId"))
        }
        // This is null when getZipFile gives null, in which case nothing is enqueued.
        if (downloadedPath == null) {
            Log.e("downloader", "getDownloadedZipFile(bookId= $bookId) is null")
        }
    }

    /**
     * Most callbacks only look up the book id and log it. onFilePathSet also records a
     * DownloadFailed event, and onTotalSize records DownloadCompleted and starts the save.
     */
    private val downloadListener = object : DownloadListener {
        override fun onPaused(downloadId: Long) {
            Log.d("downloader", "onDownloadQueued: dId: $downloadId")
        }

        override fun onCanceled(downloadId: Long) {
            queryBookId(downloadId) { bookId ->
                Log.e("downloader", "onDownloadPaused: dId: $downloadId, bookId: $bookId")
            }
        }

        override fun onFailed(downloadId: Long) {
            queryBookId(downloadId) { bookId ->
                Log.d("downloader", "onDownloadStarted: dId: $downloadId, bookId: $bookId")
            }
        }

        override fun onFilePathSet(downloadId: Long, filePath: String) {
            queryBookId(downloadId) { bookId ->
                val analytics = FirebaseAnalytics.getInstance(this@BookDownloadService)
                analytics.logEvent("DownloadFailed") {
                    param("bookId", bookId)
                    param("downloadId", downloadId)
                }
                Log.e(
                    "downloader",
                    "onDownloadFailed: dId: $downloadId, message: $filePath, bookId: $bookId"
                )
            }
        }

        override fun onCompleted(downloadId: Long) {
            Log.d("downloader", "onDownloadAwaiting: dId: $downloadId")
        }

        override fun onTotalSize(downloadId: Long, bookId: Long?) {
            val analytics = FirebaseAnalytics.getInstance(this@BookDownloadService)
            analytics.logEvent("DownloadCompleted") {
                // A null book id is logged to analytics as -1, but saveDownloadedBook then does
                // nothing.
                param("bookId", bookId ?: -1L)
                param("downloadId", downloadId)
            }
            saveDownloadedBook(downloadId, bookId)
            Log.e("downloader", "onDownloadCompleted: dId: $downloadId, bookId: $bookId")
        }

        override fun onProgress(downloadId: Long, progress: Int) {
            queryBookId(downloadId) { bookId ->
                Log.d(
                    "downloader",
                    "onProgressChanged: dId: $downloadId, progress: $progress, bookId: $bookId"
                )
            }
        }
    }

    /**
     * The work is handed to getAllDownloads wrapped in SaveDownloadedBook, which receives both ids
     * and this service.
     */
    private fun saveDownloadedBook(downloadId: Long, workManagerBookId: Long?) {
        Log.d("dl.service", "saveDownloadedBook(downloadId = $downloadId)")
        val bookId = workManagerBookId
        if (bookId != null) {
            Log.d("dl.service", "saveDownloadedBook - workManager bookId = $bookId")
            downloadManager.getAllDownloads(
                SaveDownloadedBook(
                    downloadId = downloadId,
                    service = this,
                    bookId = bookId,
                    bookIdValue = workManagerBookId
                )
            )
        }
    }

    /**
     * result is invoked from getDownloadInfo's callback. For example, a book_id of "42" yields 42,
     * a missing extra yields -1, and a non-numeric string makes toLong throw.
     */
    fun queryBookId(downloadId: Long, result: (Long) -> Unit) {
        downloadManager.getDownloadInfo(downloadId) {
            // Missing tag maps to -1
            result((it["book_id"] as String?)?.toLong() ?: -1L)
            Log.d("download", "getBookId->queryByDownloadId-> $result")
        }
        Log.d("download", "getBookId-> $result")
    }

    /**
     * This carries the service to bound clients in the same process.
     */
    class LocalBinder(val service: BookDownloadService) : Binder()

    companion object {
        const val DEFAULT_ID = 0
        /**
         * For example, bookId 7 with partName "intro" gives "7-intro.pdf".
         */
        fun buildPdfFileName(bookId: Int, partName: String) =
            "$bookId-$partName.pdf"
    }
}
