/*
 * Adapts the Fetch download library to the app's DownloadManager contract. init must run before
 * any other method, because it builds the Fetch instance held in the lateinit field and attaches a
 * listener that turns Fetch events into calls on the inherited listeners. Each request carries the
 * caller's string map as Fetch extras, so keys such as book_id travel with the download and come
 * back in events and queries. Query methods are asynchronous: each hands its result function to a
 * callback object that Fetch invokes later.
 */
package app.book.storage

import android.content.Context
import android.util.Log
import app.download.DownloadManager
import app.download.DownloadState
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2.fetch.FetchImpl
import com.tonyodev.fetch2core.DefaultStorageResolver
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Extras
import com.tonyodev.fetch2core.FetchLogger
import com.tonyodev.fetch2core.getFileTempDir
import java.io.File

class FetchDownloadManager : DownloadManager() {

    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var fetch: Fetch

    override fun pauseAll() {
        // Has no effect.
    }

    override fun resumeAll() {
        // Has no effect.
    }

    /**
     * Title and header are not used; the data map becomes the request extras so later events and
     * queries can read book_id back.
     */
    override fun enqueue(source: String, destinationFile: File, title: String, header: List<String>, data: Map<String, String>): Long {
        val request = Request(source, destinationFile.path)
        request.priority = Priority.HIGH
        request.networkType = NetworkType.WIFI_ONLY
        request.extras = Extras(data)
        fetch.enqueue(request, null, null)
        // The id is already fixed on the Request object, so it is returned without waiting for
        // Fetch, widened from Int to Long.
        return request.id.toLong()
    }

    override fun cancel(vararg ids: Long) {
        // Fetch ids are Int; ids handed out by enqueue started as Int, so narrowing them back
        // gives the same values.
        val fetchIds = ids.map { it.toInt() }
        fetch.cancel(fetchIds)
        // Cancelling first and then deleting stops the downloads before Fetch removes their
        // records and files.
        fetch.delete(ids.map { it.toInt() })
    }

    override fun cancelAll() {
        fetch.close()
    }

    override fun init(context: Context, usingMobileData: Boolean) {
        val appContext = context.applicationContext
        val logger = FetchLogger(false, "fetch2")
        // usingMobileData picks the global network type: true allows any network, false restricts
        // downloads to Wi-Fi.
        val networkType = if (usingMobileData) NetworkType.ALL else NetworkType.WIFI_ONLY
        logger.enabled = false
        // use the namespace as log tag while the logger still has the default one
        if (logger.tag == "fetch2") {
            logger.tag = "LibGlobalFetchLib"
        }
        // The instance is built from this configuration: the namespace groups its stored
        // downloads, at most 3 run at once, progress is reported every 750 ms, and downloads start
        // automatically and retry when the network returns.
        fetch = Fetch.getInstance(
            FetchConfiguration.Builder(appContext).setNamespace("LibGlobalFetchLib").setDownloadConcurrentLimit(3)
                .setProgressReportingInterval(750L).enableLogging(false).setGlobalNetworkType(networkType).setLogger(logger)
                .enableAutoStart(true).enableRetryOnNetworkGain(true)
                .setStorageResolver(DefaultStorageResolver(appContext, getFileTempDir(appContext))).build()
        )
        (fetch as FetchImpl).addListener(object : FetchListener {
            override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
                Log.d("fetch", "onStarted, $download")
            }

            override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
                Log.d("fetch", "onProgress, $download")
                val downloadId = download.id.toLong()
                val progress = download.progress
                listeners.forEach { it.onProgress(downloadId, progress) }
            }

            override fun onError(download: Download, error: com.tonyodev.fetch2.Error, throwable: Throwable?) {
                Log.d("fetch", "onError, $download")
                val downloadId = download.id.toLong()
                val errorText = error.name
                // The Fetch error's enum name is what listeners receive as the string argument.
                listeners.forEach { it.onFilePathSet(downloadId, errorText) }
            }

            override fun onWaitingNetwork(download: Download) {
                Log.d("fetch", "onWaitingNetwork, $download")
                val downloadId = download.id.toLong()
                listeners.forEach { it.onCompleted(downloadId) }
            }

            override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {
                Log.d("fetch", "onDownloadBlockUpdated, $download")
            }

            override fun onCompleted(download: Download) {
                val downloadId = download.id.toLong()
                // A missing book_id becomes -1 and then null below, e.g. extras {book_id=42} give
                // 42 while extras without it give null; a non-numeric value makes toLong throw
                // inside the listener.
                val bookId = download.extras.getMap()["book_id"]?.toLong() ?: -1L
                listeners.forEach { it.onTotalSize(downloadId, if (bookId == -1L) null else bookId) }
                Log.d("fetch", "onCompleted, $download")
            }

            override fun onAdded(download: Download) {
                val downloadId = download.id.toLong()
                listeners.forEach { it.onFailed(downloadId) }
                Log.d("fetch", "onAdded, $download")
            }

            override fun onCancelled(download: Download) {
                Log.d("fetch", "onCancelled, $download")
            }

            override fun onResumed(download: Download) {
                Log.d("fetch", "onResumed, $download")
            }

            override fun onRemoved(download: Download) {
                Log.d("fetch", "onRemoved, $download")
            }

            override fun onDeleted(download: Download) {
                Log.d("fetch", "onDeleted, $download")
            }

            override fun onPaused(download: Download) {
                Log.d("fetch", "onPaused, $download")
                val downloadId = download.id.toLong()
                listeners.forEach { it.onCanceled(downloadId) }
            }

            override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
                Log.d("fetch", "onQueued, $download, waitingOnNetwork: $waitingOnNetwork")
                val downloadId = download.id.toLong()
                listeners.forEach { it.onPaused(downloadId) }
            }
        })
    }

    override fun observeDownloads(result: (HashMap<Int, Map<String, String>>) -> Unit) {
        // Only QUEUED downloads are fetched; the answer arrives later through
        // ActiveDownloadsCallback.
        fetch.getDownloadsWithStatus(Status.QUEUED, ActiveDownloadsCallback(result))
    }

    override fun observeProgress(result: (downloads: HashMap<Int, Map<String, String>>, dlProgress: HashMap<Int, Int>) -> Unit) {
        // Same pattern for DOWNLOADING downloads, answered through ActiveProgressCallback.
        fetch.getDownloadsWithStatus(Status.DOWNLOADING, ActiveProgressCallback(result))
    }

    override fun startAll() {
        // Every download, whatever its status, goes to RetryIncompleteCallback together with this
        // manager.
        fetch.getDownloads(RetryIncompleteCallback(this))
    }

    override fun setNetworkPaused(paused: Boolean) {
        Log.d("network", "setDownloadUsingMobileData($paused)")
        fetch.setGlobalNetworkType(if (paused) NetworkType.ALL else NetworkType.WIFI_ONLY)
    }

    override fun getDownloadInfo(id: Long, result: (Map<String, String>) -> Unit) {
        // Fetch looks up by Int id, so the original Long id travels with the result function in
        // DownloadIdAndCallback.
        fetch.getDownload(id.toInt(), DownloadIdAndCallback(id, result))
    }

    override fun getAllDownloads(result: (HashMap<Int, Map<String, String>>) -> Unit) {
        Log.d("download", "queryCompleted()")
        fetch.getDownloadsWithStatus(Status.COMPLETED, DownloadExtrasCallback(result))
    }

    override fun observeStatus(check: (Map<String, String>) -> Boolean, result: (DownloadState) -> Unit) {
        fetch.getDownloads(StatusQueryCallback(result, check))
    }
}
