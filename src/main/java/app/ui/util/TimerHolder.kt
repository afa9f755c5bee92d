/*
 * Holds one shared Timer and the callback interface that its tasks report to.
 */
package app.ui.util

import java.util.Timer

object TimerHolder {

    var timer: Timer? = null

    interface TimerCallback {
        fun onText(msg: String)
        fun onCode(id: Int)
        fun onDone()
    }
}
