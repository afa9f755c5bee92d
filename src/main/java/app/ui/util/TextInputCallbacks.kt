/*
 * Adapts three lambdas to TimerHolder.TimerCallback. onText is always forwarded, and onCode and
 * onDone are skipped when their lambdas are null.
 */
package app.ui.util

class TextInputCallbacks(
    val onTextCallback: (String) -> Unit,
    val onCodeCallback: ((Int) -> Unit)?,
    val onDoneCallback: (() -> Unit)?
) : TimerHolder.TimerCallback {
    override fun onText(text: String) {
        onTextCallback(text)
    }

    override fun onCode(code: Int) {
        onCodeCallback?.invoke(code)
    }

    override fun onDone() {
        onDoneCallback?.invoke()
    }
}
