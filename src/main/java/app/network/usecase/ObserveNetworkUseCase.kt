/*
 * Forwards the callback to the provider unchanged; how often it fires depends on the provider.
 */
package app.network.usecase

import app.network.NetworkProvider
import app.network.NetworkType

class ObserveNetworkUseCase(private val networkProvider: NetworkProvider) {
    fun observeNetworkType(onResult: (NetworkType) -> Unit) = networkProvider.observeNetworkType(onResult)
}
