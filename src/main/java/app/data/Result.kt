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
    ) : Result<T>()
}
