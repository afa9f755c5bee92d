/*
 * Bundles the two network use cases so consumers take them as one immutable argument.
 */
package app.interactions

import app.network.usecase.GetNetworkTypeUseCase
import app.network.usecase.ObserveNetworkUseCase

data class NetworkInteractions(
    val getNetworkType: GetNetworkTypeUseCase,
    val observeNetworkType: ObserveNetworkUseCase
)
