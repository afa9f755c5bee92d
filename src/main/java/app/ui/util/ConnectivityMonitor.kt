/*
 * Reports whether the device is on Wi-Fi, on cellular or on neither, as a NetworkProvider.
 * observeNetworkType registers a listener that passes a NetworkType to the given function on each
 * change. From API 24 this listener is a default-network callback; on older releases it is a
 * connectivity-action broadcast receiver. Both paths, and currentNetworkType, map a network to a
 * type through getNetworkType, which prefers Wi-Fi over cellular. Each call to observeNetworkType
 * registers a new listener.
 */
package app.ui.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.network.NetworkProvider
import app.network.NetworkType

class ConnectivityMonitor(private val context: Context) : NetworkProvider {

    override fun observeNetworkType(networkType: (NetworkType) -> Unit) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    networkType(getNetworkType(connectivityManager, network))
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    networkType(getNetworkType(connectivityManager, network))
                }
            })
        } else {
            // The broadcast carries no network, so the active network type is looked up again on
            // each receipt.
            context.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    networkType(getActiveNetworkType(connectivityManager!!))
                }
            }, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    /**
     * Returns NONE when the network is null, when it has no capabilities, or when its transport is
     * neither Wi-Fi nor cellular. A network with both transports counts as WIFI, because that
     * check comes first.
     */
    fun getNetworkType(connectivityManager: ConnectivityManager, network: Network?): NetworkType {
        return connectivityManager.getNetworkCapabilities(network)?.run {
            when {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.MOBILE
                else -> NetworkType.NONE
            }
        } ?: NetworkType.NONE
    }

    fun getActiveNetworkType(connectivityManager: ConnectivityManager): NetworkType {
        // Below API 23 activeNetwork is not available, so all networks are scanned and any Wi-Fi
        // network wins over any cellular one. For example, one cellular network plus one Wi-Fi
        // network gives WIFI.
        return if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            val networks = connectivityManager.allNetworks
            when {
                networks.any { getNetworkType(connectivityManager, it) == NetworkType.WIFI } -> NetworkType.WIFI
                networks.any { getNetworkType(connectivityManager, it) == NetworkType.MOBILE } -> NetworkType.MOBILE
                else -> NetworkType.NONE
            }
        } else {
            getNetworkType(connectivityManager, connectivityManager.activeNetwork)
        }
    }

    override fun currentNetworkType(): NetworkType {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return getActiveNetworkType(connectivityManager)
    }

}
