package app.network.usecase

import app.network.NetworkProvider

/**
 * Keeps the provider as a property but defines no methods.
 */
class ObserveNetworkUseCase(private val networkProvider: NetworkProvider) {
}
