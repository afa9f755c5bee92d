/*
 * Callback that ignores its throwable and cancels the future without interrupting it.
 */
package app.futures

import com.google.common.util.concurrent.ListenableFuture

internal class p(private val future: ListenableFuture<*>) : (Throwable?) -> Unit {
    override fun invoke(ex: Throwable?) {
        future.cancel(false)
    }
}
