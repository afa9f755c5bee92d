/*
 * Passes the outcome of a ListenableFuture to a suspended continuation. A value resumes it, a
 * cancellation cancels it, and any other failure resumes it with an exception.
 */
package app.futures

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class o(private val continuation: CancellableContinuation<Any?>,
                 private val future: ListenableFuture<Any?>) : Runnable {
    override fun run() {
        try {
            continuation.resume(future.get())
        } catch (ex: Throwable) {
            // get() wraps failures in ExecutionException, so the cause is used. A throwable
            // without a cause is used itself.
            val cause = ex.cause ?: ex
            if (ex is CancellationException)
                continuation.cancel(cause)
            else
                continuation.resumeWithException(cause)
        }
    }
}
