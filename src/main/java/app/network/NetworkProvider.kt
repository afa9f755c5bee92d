/*
 * Network type source: callback-based observation plus a synchronous current-value query.
 */
package app.network

interface NetworkProvider {
    fun observeNetworkType(onResult: (NetworkType) -> Unit)
    fun currentNetworkType() :NetworkType
}
