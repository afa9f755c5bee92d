/*
 * Reads the current network type synchronously from the provider, without subscribing to changes.
 */
package app.network.usecase

import app.network.NetworkProvider
import app.network.NetworkType

class GetNetworkTypeUseCase(
    private val networkProvider: NetworkProvider
) {
    fun getNetworkType(): NetworkType = networkProvider.currentNetworkType()
}
