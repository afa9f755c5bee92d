package app.util

import app.data.Result

/**
 * Result.Failure built as OperationDataSource calls it: the caught exception, with apiError and
 * content left to their defaults (the 5 marks those two).
 */
object ObjectHelper {
    @Suppress("UNUSED_PARAMETER")
    fun <T> failure(cause: Exception, apiError: Nothing?, exception: Exception, content: T?, defaults: Int): Result<T> =
        Result.Failure(exception = exception)
}
