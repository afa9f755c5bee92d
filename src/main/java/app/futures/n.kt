/*
 * Exposes a coroutine Job as a ListenableFuture. Every future method is forwarded to a
 * SettableFuture, and a completion handler on the job keeps that future in step with it. Because
 * invokeImmediately is true, a job that has already finished runs the handler during construction.
 */
package app.futures

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

@OptIn(InternalCoroutinesApi::class)
class n<R>(private val job: Job,
           private val delegate: SettableFuture<R> = SettableFuture.create<R>()) : ListenableFuture<R> by delegate {

    init {
        job.invokeOnCompletion(
            onCancelling = false,
            invokeImmediately = true,
            handler = { ex ->
                if (ex == null) {
                    // A normally completed job must find the delegate already done, or require
                    // throws IllegalArgumentException.
                    require(delegate.isDone)
                } else if (ex is CancellationException) {
                    delegate.cancel(true)
                } else {
                    // The future reports the wrapped cause when there is one, not the wrapper.
                    delegate.setException(ex.cause ?: ex)
                }
            })
    }

    override fun isCancelled(): Boolean {
        return delegate.isCancelled
    }
}
