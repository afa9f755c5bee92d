package app.data

import app.reader.model.ApiError

sealed class Result<out T> {
    data class Success<out T>(val content: T) : Result<T>()
    /**
     * Always carries an exception. apiError and partial content default to null.
     */
    data class Failure<out T>(
            val apiError: ApiError? = null,
            val exception: Exception,
            val content: T? = null
    ) : Result<T>() {
        /** The form the collection and user-data sources call it in, the exception named throwable. */
        constructor(apiError: ApiError? = null, throwable: Throwable, content: T? = null) :
            this(apiError, throwable as? Exception ?: Exception(throwable), content)

        /** The form the Room book source calls it in, the exception alone. */
        constructor(throwable: Throwable) : this(null, throwable)
    }
}
