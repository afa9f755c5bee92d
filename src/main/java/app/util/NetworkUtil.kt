package app.util

import app.ui.util.NetworkViewModel

/**
 * "Is the device online" for the book screens' view models: Wi-Fi or mobile data, as
 * [NetworkViewModel.isOnline] tells it.
 */
object NetworkUtil {
    fun isConnected(): Boolean = NetworkViewModel().isOnline()
}
