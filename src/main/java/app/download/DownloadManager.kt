/*
 * Abstract contract for a download engine: enqueue returns a Long id, while lookups, listings,
 * status and progress arrive through callbacks instead of return values. Listings map Int keys to
 * string-keyed info maps.
 */
package app.download

import android.content.Context
import java.io.File

 abstract class DownloadManager {
    companion object {
        /**
         * Shared by every subclass and instance through the companion; it is a plain ArrayList
         * with no synchronization of its own.
         */
        val listeners = ArrayList<DownloadListener>()
    }

    abstract fun init(context: Context, debugMode: Boolean)

    abstract fun getDownloadInfo(id: Long, callback: (Map<String, String>) -> Unit)

    abstract fun getAllDownloads(callback: (HashMap<Int, Map<String, String>>) -> Unit)

    abstract fun observeDownloads(callback: (HashMap<Int, Map<String, String>>) -> Unit)
    abstract fun enqueue(
        url: String,
        directoryPath: File,
        filename: String = "", headers: List<String> = emptyList(),
        extras: Map<String, String>,
    ): Long

    abstract fun observeStatus(filter: (Map<String, String>) -> Boolean, callback: (DownloadState) -> Unit)

    abstract fun observeProgress(callback: (HashMap<Int, Map<String, String>>, HashMap<Int, Int>) -> Unit)

    abstract fun setNetworkPaused(paused: Boolean)

    abstract fun pauseAll()

    abstract fun resumeAll()

    abstract fun startAll()

    abstract fun cancel(vararg fileId: Long)


    abstract fun cancelAll()

}
