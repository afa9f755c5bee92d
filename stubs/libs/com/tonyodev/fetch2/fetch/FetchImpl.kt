// Stand-in for Fetch2's (com.tonyodev.fetch2.fetch) FetchImpl: downloads run through OkHttp on a thread pool of
// the configured size, are written to their files, and are kept as records (id, status, extras, bytes) in a
// JSON file per namespace inside the app's files folder, so a new instance picks them up again. Listener and
// query callbacks are delivered on the main looper.
package com.tonyodev.fetch2.fetch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2.exception.FetchException
import com.tonyodev.fetch2core.Func
import com.tonyodev.fetch2core.Func2
import okhttp3.Call
import org.json.JSONArray
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InterruptedIOException
import java.net.UnknownHostException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Unlike Fetch2, which keeps its records in a Room database and downloads through
 * HttpURLConnection by default, this stub saves them in a JSON file through load and save and
 * fetches with OkHttp.
 */
class FetchImpl(private val config: FetchConfiguration) : Fetch {

    /** One running (or about to run) download; stop is set by cancel/delete/close. */
    private class Job {
        @Volatile var stop = false
        @Volatile var call: Call? = null
    }

    private val lock = Any()
    private val records = LinkedHashMap<Int, DownloadInfo>()
    private val jobs = HashMap<Int, Job>()
    private val listeners = CopyOnWriteArraySet<FetchListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val logger = config.logger
    private val recordFile = File(config.appContext.filesDir, "fetch2/${config.namespace}.json")
    private val executor: ExecutorService = Executors.newFixedThreadPool(config.concurrentLimit) { r ->
        Thread(r, "fetch2-${config.namespace}").apply { isDaemon = true }
    }
    @Volatile private var globalNetworkType = config.globalNetworkType
    @Volatile private var closed = false

    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (!closed) startWaiting()
        }
    }

    init {
        synchronized(lock) {
            load()
            for (info in records.values) {
                // downloads left unfinished by an earlier instance go back to the queue
                if (info.status == Status.DOWNLOADING || info.status == Status.ADDED) info.status = Status.QUEUED
                if (info.status == Status.QUEUED && config.autoStart) submit(info.id)
            }
        }
        if (config.retryOnNetworkGain) {
            @Suppress("DEPRECATION")
            config.appContext.registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    override fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?): Fetch {
        checkOpen()
        val refused = synchronized(lock) {
            val existing = records[request.id]
            if (existing != null && existing.status in ACTIVE) {
                Error.REQUEST_ALREADY_EXIST
            } else {
                jobs.remove(request.id)?.let { stopJob(it) }
                val info = DownloadInfo.fromRequest(config.namespace, request)
                info.status = Status.ADDED
                records[info.id] = info
                val added = info.copy()
                post { listeners.forEach { it.onAdded(added) } }
                queue(info)
                null
            }
        }
        logger.d("enqueue $request -> ${refused ?: "queued"}")
        if (refused == null) post { func?.call(request) } else post { func2?.call(refused) }
        return this
    }

    override fun getDownloads(func: Func<List<Download>>): Fetch = query(func) { true }

    override fun getDownloadsWithStatus(status: Status, func: Func<List<Download>>): Fetch = query(func) { it.status == status }

    override fun getDownload(id: Int, func2: Func2<Download>): Fetch {
        checkOpen()
        val found = synchronized(lock) { records[id]?.copy() }
        post { func2.call(found) }
        return this
    }

    override fun retry(id: Int): Fetch {
        checkOpen()
        synchronized(lock) {
            val info = records[id] ?: return this
            val waiting = info.status == Status.QUEUED && id !in jobs
            if (info.status == Status.FAILED || info.status == Status.CANCELLED || waiting) queue(info)
        }
        return this
    }

    override fun cancel(ids: List<Int>): Fetch = change(ids) { info ->
        if (info.status !in ACTIVE && info.status != Status.PAUSED) return@change null
        info.status = Status.CANCELLED
        FetchListener::onCancelled
    }

    override fun delete(ids: List<Int>): Fetch = change(ids) { info ->
        records.remove(info.id)
        config.storageResolver.deleteFile(info.file)
        info.status = Status.DELETED
        FetchListener::onDeleted
    }

    override fun setGlobalNetworkType(networkType: NetworkType): Fetch {
        checkOpen()
        globalNetworkType = networkType
        startWaiting()
        return this
    }

    override fun addListener(listener: FetchListener): Fetch {
        checkOpen()
        listeners.add(listener)
        return this
    }

    override fun close() {
        if (closed) return
        closed = true
        synchronized(lock) {
            jobs.values.forEach { stopJob(it) }
            jobs.clear()
            records.values.filter { it.status == Status.DOWNLOADING }.forEach { it.status = Status.QUEUED }
            save()
        }
        executor.shutdownNow()
        listeners.clear()
        if (config.retryOnNetworkGain) {
            try {
                config.appContext.unregisterReceiver(networkReceiver)
            } catch (ignored: IllegalArgumentException) {
            }
        }
        logger.d("closed ${config.namespace}")
    }

    // ---- internals ----

    private fun query(func: Func<List<Download>>, filter: (DownloadInfo) -> Boolean): Fetch {
        checkOpen()
        val list: List<Download> = synchronized(lock) { records.values.filter(filter).map { it.copy() } }
        post { func.call(list) }
        return this
    }

    /** Applies a change to each known id under the lock; a non-null result is the listener event to send. */
    private fun change(ids: List<Int>, action: (DownloadInfo) -> ((FetchListener, Download) -> Unit)?): Fetch {
        checkOpen()
        synchronized(lock) {
            for (id in ids) {
                val info = records[id] ?: continue
                jobs.remove(id)?.let { stopJob(it) }
                val event = action(info) ?: continue
                val snapshot = info.copy()
                post { listeners.forEach { event(it, snapshot) } }
            }
            save()
        }
        return this
    }

    /** Under the lock: marks the record queued, tells the listeners and hands it to the pool. */
    private fun queue(info: DownloadInfo) {
        info.status = Status.QUEUED
        info.error = Error.NONE
        save()
        val snapshot = info.copy()
        post { listeners.forEach { it.onQueued(snapshot, false) } }
        submit(info.id)
    }

    private fun submit(id: Int) {
        if (closed || id in jobs) return
        val job = Job()
        jobs[id] = job
        executor.execute { run(id, job) }
    }

    /** Queued downloads with no job are waiting for a network: try them again. */
    private fun startWaiting() {
        synchronized(lock) {
            records.values.filter { it.status == Status.QUEUED && it.id !in jobs }.forEach { submit(it.id) }
        }
    }

    private fun stopJob(job: Job) {
        job.stop = true
        job.call?.cancel()
    }

    private fun run(id: Int, job: Job) {
        val info = synchronized(lock) {
            val info = records[id]
            if (job.stop || info == null || info.status != Status.QUEUED) {
                if (jobs[id] === job) jobs.remove(id)
                return
            }
            if (!networkAllowed(info.networkType)) {
                jobs.remove(id)
                val snapshot = info.copy()
                post { listeners.forEach { it.onWaitingNetwork(snapshot) } }
                return
            }
            info.status = Status.DOWNLOADING
            // The count starts from zero on every start, and the FileOutputStream below truncates
            // the file, so a retried or restarted download here begins again from its first byte;
            // Fetch2 resumes from the bytes already written.
            info.downloaded = 0L
            save()
            val snapshot = info.copy()
            // Always reports a single block covering the whole file; Fetch2 can split a download
            // into several blocks fetched in parallel.
            post { listeners.forEach { it.onStarted(snapshot, listOf(snapshot.block()), 1) } }
            info
        }
        try {
            val path = try {
                config.storageResolver.createFile(info.file, false)
            } catch (e: IOException) {
                fail(id, job, Error.FILE_NOT_CREATED, e)
                return
            }
            val call = config.httpClient.newCall(okhttp3.Request.Builder().url(info.url).build())
            job.call = call
            if (job.stop) return
            call.execute().use { response ->
                if (!response.isSuccessful) {
                    val error = if (response.code == 404) Error.HTTP_NOT_FOUND else Error.REQUEST_NOT_SUCCESSFUL
                    fail(id, job, error, IOException("HTTP ${response.code} for ${info.url}"))
                    return
                }
                val body = response.body
                if (body == null) {
                    fail(id, job, Error.EMPTY_RESPONSE_FROM_SERVER, null)
                    return
                }
                synchronized(lock) { info.total = body.contentLength() }
                val started = System.currentTimeMillis()
                var lastReport = 0L
                var written = 0L
                FileOutputStream(path).use { out ->
                    body.byteStream().use { input ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            if (job.stop) return
                            out.write(buffer, 0, n)
                            written += n
                            val now = System.currentTimeMillis()
                            if (now - lastReport >= config.progressReportingIntervalMillis) {
                                lastReport = now
                                progress(info, job, written, now - started)
                            }
                        }
                    }
                }
                synchronized(lock) {
                    if (job.stop || jobs[id] !== job) return
                    jobs.remove(id)
                    info.downloaded = written
                    if (info.total < 0) info.total = written
                    info.status = Status.COMPLETED
                    save()
                    val snapshot = info.copy()
                    post { listeners.forEach { it.onCompleted(snapshot) } }
                }
                logger.d("completed $info")
            }
        } catch (e: FileNotFoundException) {
            fail(id, job, Error.WRITE_PERMISSION_DENIED, e)
        } catch (e: UnknownHostException) {
            fail(id, job, Error.UNKNOWN_HOST, e)
        } catch (e: InterruptedIOException) {
            fail(id, job, Error.CONNECTION_TIMED_OUT, e)
        } catch (e: IOException) {
            fail(id, job, if (networkAllowed(NetworkType.ALL)) Error.UNKNOWN else Error.NO_NETWORK_CONNECTION, e)
        } catch (e: RuntimeException) {
            fail(id, job, Error.UNKNOWN, e)
        }
    }

    private fun progress(info: DownloadInfo, job: Job, written: Long, elapsedMillis: Long) {
        synchronized(lock) {
            if (job.stop) return
            info.downloaded = written
            val bytesPerSecond = if (elapsedMillis > 0) written * 1000 / elapsedMillis else 0L
            val eta = if (info.total > 0 && bytesPerSecond > 0) (info.total - written) * 1000 / bytesPerSecond else -1L
            val snapshot = info.copy()
            post {
                listeners.forEach {
                    it.onProgress(snapshot, eta, bytesPerSecond)
                    it.onDownloadBlockUpdated(snapshot, snapshot.block(), 1)
                }
            }
        }
    }

    private fun fail(id: Int, job: Job, error: Error, throwable: Throwable?) {
        synchronized(lock) {
            // a stopped job was cancelled, deleted or closed: that status stands
            if (job.stop || jobs[id] !== job) return
            jobs.remove(id)
            val info = records[id] ?: return
            info.status = Status.FAILED
            info.error = error
            save()
            val snapshot = info.copy()
            post { listeners.forEach { it.onError(snapshot, error, throwable) } }
        }
        logger.e("download $id failed: $error", throwable)
    }

    private fun networkAllowed(requestType: NetworkType): Boolean {
        val type = if (globalNetworkType != NetworkType.GLOBAL_OFF) globalNetworkType else requestType
        val cm = config.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return true
        @Suppress("DEPRECATION")
        val active = cm.activeNetworkInfo ?: return false
        @Suppress("DEPRECATION")
        if (!active.isConnected) return false
        @Suppress("DEPRECATION")
        return when (type) {
            NetworkType.WIFI_ONLY -> active.type == ConnectivityManager.TYPE_WIFI
            NetworkType.UNMETERED -> !cm.isActiveNetworkMetered
            else -> true
        }
    }

    private fun checkOpen() {
        if (closed) throw FetchException("Fetch instance ${config.namespace} is closed")
    }

    private fun post(action: () -> Unit) {
        mainHandler.post(action)
    }

    /** Under the lock. */
    private fun load() {
        if (!recordFile.exists()) return
        try {
            val array = JSONArray(recordFile.readText())
            for (i in 0 until array.length()) {
                val info = DownloadInfo.fromJson(array.getJSONObject(i))
                records[info.id] = info
            }
        } catch (e: Exception) {
            logger.e("cannot read $recordFile", e)
        }
    }

    /** Under the lock. */
    private fun save() {
        try {
            val array = JSONArray()
            records.values.forEach { array.put(it.toJson()) }
            recordFile.parentFile?.mkdirs()
            val tmp = File(recordFile.path + ".tmp")
            tmp.writeText(array.toString())
            if (!tmp.renameTo(recordFile)) {
                recordFile.writeText(array.toString())
                tmp.delete()
            }
        } catch (e: IOException) {
            logger.e("cannot write $recordFile", e)
        }
    }

    private companion object {
        val ACTIVE = setOf(Status.ADDED, Status.QUEUED, Status.DOWNLOADING)
    }
}
