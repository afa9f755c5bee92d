/*
 * Carries an API failure response; firstError returns the first listed error, or null when there
 * are none.
 */
package app.reader.model

data class ApiError(val status: Boolean, val code: Int, val message: String?, val errors: List<String>?) {
    fun firstError(): String? = errors?.firstOrNull()

}
