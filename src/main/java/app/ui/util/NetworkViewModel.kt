/*
 * Answers whether the device is online, meaning the network type from the Koin-resolved
 * GetNetworkTypeUseCase is WIFI or MOBILE. The use case is fetched once, on the first call.
 */
package app.ui.util

import androidx.lifecycle.ViewModel
import app.network.NetworkType
import app.network.usecase.GetNetworkTypeUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class NetworkViewModel : ViewModel(), KoinComponent {

    private val connectivityLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetNetworkTypeUseCase>() }

    fun isOnline(): Boolean {
        val networkType = connectivityLazy.getNetworkType()
        return networkType == NetworkType.WIFI || networkType == NetworkType.MOBILE
    }
}
