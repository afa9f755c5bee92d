package app.book.storage

import android.content.Context
import android.util.Log
import app.download.DownloadManager
import app.download.DownloadState
import b.a.a.b_2
import b.a.a.f
import b.a.a.l_2
import b.a.a.o
import b.a.a.p
import b.a.a.r
import b.a.a.t_2
import java.io.File

class FetchDownloadManager : DownloadManager() {

    /**
     * initialize must run first; any other call before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fetch: f

    override fun pauseAll() {
        // Has no effect.
    }

    override fun resumeAll() {
        // Has no effect.
    }

    override fun enqueue(source: String, destinationFile: File, title: String, header: List<String>, data: Map<String, String>): Long {
        val request = r(source, destinationFile.path)
        request.c(p.HIGH)
        // Every request is marked WIFI_ONLY here, whatever network type initialize chose.
        request.b(o.WIFI_ONLY)
        request.a(b.a.b.f(data))
        fetch.h(request, null, null)
        // This value is the id that listeners and cancel later receive.
        return request.z.toLong()
    }

    override fun cancel(vararg ids: Long) {
        // Ids are narrowed to Int to match the Int keys used by the query maps.
        val fetchIds = ids.map { it.toInt() }
        fetch.c(fetchIds)
        fetch.a(ids.map { it.toInt() })
    }

    override fun cancelAll() {
        fetch.close()
    }

    override fun initialize(context: Context, usingMobileData: Boolean) {
        val appContext = context.applicationContext
        val logger = b.a.b.g(false, "fetch2")
        // Mobile data allowed means any network (ALL); otherwise Wi-Fi only.
        val networkType = if (usingMobileData) o.ALL else o.WIFI_ONLY
        logger.a = false
        // use the namespace as log tag while the logger still has the default one
        if (logger.b == "fetch2") {
            logger.b = "LibGlobalFetchLib"
        }
        fetch = f.a.a(
            b.a.a.g(
                appContext, "LibGlobalFetchLib", 3, 750L, false, b.a.a.a0.b_2.e, networkType, logger, true,
                true, b.a.a.a0.b_2.f, false, true, b.a.b.b_2(appContext, b.e.a.c.a.u1(appContext)), null, null, null,
                b.a.a.a0.b_2.c, null, 300000L, true, -1, null
            )
        )
        (fetch as b.a.a.a.d).i(object : l_2 {
            override fun a(download: b_2, downloadBlocks: List<b.a.b.c>, totalBlocks: Int) {
                Log.d("fetch", "onStarted, $download")
            }

            override fun b(download: b_2, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
                Log.d("fetch", "onProgress, $download")
                val downloadId = download.h().toLong()
                val progress = download.h0()
                listeners.forEach { it.onProgress(downloadId, progress) }
            }

            override fun c(download: b_2, error: b.a.a.e_2, throwable: Throwable?) {
                Log.d("fetch", "onError, $download")
                val downloadId = download.h().toLong()
                val errorText = error.name
                listeners.forEach { it.onError(downloadId, errorText) }
            }

            override fun u(download: b_2) {
                Log.d("fetch", "onWaitingNetwork, $download")
                val downloadId = download.h().toLong()
                listeners.forEach { it.onWaitingNetwork(downloadId) }
            }

            override fun d(download: b_2, downloadBlock: b.a.b.c, totalBlocks: Int) {
                Log.d("fetch", "onDownloadBlockUpdated, $download")
            }

            override fun x(download: b_2) {
                val downloadId = download.h().toLong()
                // -1 stands for a missing book_id and reaches listeners as null; a non-numeric
                // value throws.
                val bookId = download.getExtras().q_2["book_id"]?.toLong() ?: -1L
                listeners.forEach { it.onCompleted(downloadId, if (bookId == -1L) null else bookId) }
                Log.d("fetch", "onCompleted, $download")
            }

            override fun m(download: b_2) {
                val downloadId = download.h().toLong()
                listeners.forEach { it.onAdded(downloadId) }
                Log.d("fetch", "onAdded, $download")
            }

            // Cancel, resume, remove, delete, start and block events only log; listeners are told
            // only of progress, error, waiting, completion, adding, pausing and queueing.
            override fun g(download: b_2) {
                Log.d("fetch", "onCancelled, $download")
            }

            override fun i(download: b_2) {
                Log.d("fetch", "onResumed, $download")
            }

            override fun l(download: b_2) {
                Log.d("fetch", "onRemoved, $download")
            }

            override fun o(download: b_2) {
                Log.d("fetch", "onDeleted, $download")
            }

            override fun q(download: b_2) {
                Log.d("fetch", "onPaused, $download")
                val downloadId = download.h().toLong()
                listeners.forEach { it.onPaused(downloadId) }
            }

            override fun y(download: b_2, waitingOnNetwork: Boolean) {
                Log.d("fetch", "onQueued, $download, waitingOnNetwork: $waitingOnNetwork")
                val downloadId = download.h().toLong()
                listeners.forEach { it.onQueued(downloadId) }
            }
        })
    }

    override fun observeDownloads(result: (HashMap<Int, Map<String, String>>) -> Unit) {
        // Only downloads in the QUEUED state are reported.
        fetch.g(t_2.QUEUED, ActiveDownloadsCallback(result))
    }

    override fun observeProgress(result: (downloads: HashMap<Int, Map<String, String>>, dlProgress: HashMap<Int, Int>) -> Unit) {
        // Only downloads in the DOWNLOADING state are reported, with their progress keyed by
        // download id.
        fetch.g(t_2.DOWNLOADING, ActiveProgressCallback(result))
    }

    override fun startAll() {
        fetch.e(RetryIncompleteCallback(this))
    }

    override fun setNetworkPaused(paused: Boolean) {
        Log.d("network", "setDownloadUsingMobileData($paused)")
        fetch.b(if (paused) o.ALL else o.WIFI_ONLY)
    }

    override fun getDownloadInfo(id: Long, result: (Map<String, String>) -> Unit) {
        fetch.f(id.toInt(), DownloadIdAndCallback(id, result))
    }

    override fun getAllDownloads(result: (HashMap<Int, Map<String, String>>) -> Unit) {
        Log.d("download", "queryCompleted()")
        // Only COMPLETED downloads are returned, despite the method name.
        fetch.g(t_2.COMPLETED, DownloadExtrasCallback(result))
    }

    override fun observeStatus(check: (Map<String, String>) -> Boolean, result: (DownloadState) -> Unit) {
        // check picks which download's state is passed to result.
        fetch.e(StatusQueryCallback(result, check))
    }
}
