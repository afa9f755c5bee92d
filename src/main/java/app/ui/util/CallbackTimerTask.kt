/*
 * When run by a Timer, hands its fixed message to callback.onText.
 */
package app.ui.util

import java.util.TimerTask

class CallbackTimerTask(private val callback: TimerHolder.TimerCallback, private val message: String) : TimerTask() {

    override fun run() {
        callback.onText(message)
    }
}
