// Stand-in for Fetch2's (com.tonyodev.fetch2) FetchConfiguration and its Builder.
package com.tonyodev.fetch2

import android.content.Context
import com.tonyodev.fetch2core.DefaultStorageResolver
import com.tonyodev.fetch2core.FetchLogger
import com.tonyodev.fetch2core.StorageResolver
import com.tonyodev.fetch2core.getFileTempDir
import okhttp3.OkHttpClient

class FetchConfiguration private constructor(
    val appContext: Context,
    val namespace: String,
    val concurrentLimit: Int,
    val progressReportingIntervalMillis: Long,
    val loggingEnabled: Boolean,
    val globalNetworkType: NetworkType,
    val logger: FetchLogger,
    val autoStart: Boolean,
    val retryOnNetworkGain: Boolean,
    val storageResolver: StorageResolver,
    val httpClient: OkHttpClient
) {

    class Builder(context: Context) {
        private val appContext: Context = context.applicationContext ?: context
        private var namespace = "LibGlobalFetchLib"
        private var concurrentLimit = 1
        private var progressInterval = 2000L
        private var loggingEnabled = false
        private var globalNetworkType = NetworkType.GLOBAL_OFF
        private var logger: FetchLogger? = null
        private var autoStart = true
        private var retryOnNetworkGain = true
        private var storageResolver: StorageResolver? = null

        fun setNamespace(namespace: String?): Builder = apply { if (!namespace.isNullOrEmpty()) this.namespace = namespace }
        fun setDownloadConcurrentLimit(limit: Int): Builder = apply {
            // setDownloadConcurrentLimit and setProgressReportingInterval refuse negative values
            // with IllegalArgumentException from require in this stub; Fetch2 throws
            // FetchException with the same message.
            require(limit >= 0) { "Concurrent limit cannot be less than 0" }
            concurrentLimit = limit
        }
        fun setProgressReportingInterval(progressReportingIntervalMillis: Long): Builder = apply {
            require(progressReportingIntervalMillis >= 0) { "progressReportingIntervalMillis cannot be less than 0" }
            progressInterval = progressReportingIntervalMillis
        }
        fun enableLogging(enabled: Boolean): Builder = apply { loggingEnabled = enabled }
        fun setGlobalNetworkType(networkType: NetworkType): Builder = apply { globalNetworkType = networkType }
        fun setLogger(logger: FetchLogger): Builder = apply { this.logger = logger }
        fun enableAutoStart(enabled: Boolean): Builder = apply { autoStart = enabled }
        fun enableRetryOnNetworkGain(enabled: Boolean): Builder = apply { retryOnNetworkGain = enabled }
        fun setStorageResolver(storageResolver: StorageResolver): Builder = apply { this.storageResolver = storageResolver }

        fun build(): FetchConfiguration {
            val log = logger ?: FetchLogger(loggingEnabled, namespace)
            log.enabled = loggingEnabled
            return FetchConfiguration(
                appContext, namespace, maxOf(concurrentLimit, 1), progressInterval, loggingEnabled, globalNetworkType, log,
                autoStart, retryOnNetworkGain, storageResolver ?: DefaultStorageResolver(appContext, getFileTempDir(appContext)),
                OkHttpClient()
            )
        }
    }
}
