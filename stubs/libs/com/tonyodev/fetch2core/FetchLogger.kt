// Stand-in for Fetch2 core's (com.tonyodev.fetch2core) FetchLogger: logcat output under a tag, switched on or off.
package com.tonyodev.fetch2core

import android.util.Log

open class FetchLogger(var enabled: Boolean, var tag: String) {

    open fun d(message: String) {
        if (enabled) Log.d(tag, message)
    }

    open fun e(message: String, throwable: Throwable? = null) {
        if (enabled) Log.e(tag, message, throwable)
    }
}
