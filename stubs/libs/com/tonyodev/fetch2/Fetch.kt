// Stand-in for Fetch2's (com.tonyodev.fetch2) Fetch: the download manager's interface and its factory Fetch.Impl.
package com.tonyodev.fetch2

import com.tonyodev.fetch2.fetch.FetchImpl
import com.tonyodev.fetch2core.Func
import com.tonyodev.fetch2core.Func2

/** Wildcards are suppressed so that Java callbacks can implement Func<List<Download>>. */
@JvmSuppressWildcards
interface Fetch {
    /** Adds the request and starts it; func gets the request, func2 the error when it is refused. */
    fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?): Fetch
    fun getDownloads(func: Func<List<Download>>): Fetch
    fun getDownloadsWithStatus(status: Status, func: Func<List<Download>>): Fetch
    fun getDownload(id: Int, func2: Func2<Download>): Fetch
    /** Queues a failed, cancelled or waiting download again. */
    fun retry(id: Int): Fetch
    /** Stops the downloads, keeping their records and files, status CANCELLED. */
    fun cancel(ids: List<Int>): Fetch
    /** Forgets the downloads and deletes their files. */
    fun delete(ids: List<Int>): Fetch
    /** GLOBAL_OFF lets each request's own network type apply. */
    fun setGlobalNetworkType(networkType: NetworkType): Fetch
    fun addListener(listener: FetchListener): Fetch
    /** Stops all work; unfinished downloads are taken up again by the next instance of the namespace. */
    fun close()

    companion object Impl {
        @JvmStatic
        fun getInstance(fetchConfiguration: FetchConfiguration): Fetch = FetchImpl(fetchConfiguration)
    }
}
