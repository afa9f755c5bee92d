/*
 * Converts the auth API's user, login and profile-update objects into the app's models, and turns
 * a failed Retrofit call into an ApiError. The login mapping nests the user mapping inside the
 * session. toApiError reads the HTTP error body once and falls back to Retrofit's status text when
 * that body cannot be parsed.
 */
package app.ui.util

import app.reader.model.ApiError
import app.reader.model.SessionData
import app.reader.model.UpdateUserProfileResponse
import app.reader.model.User
import app.reader.model.UserLogin
import com.google.gson.Gson
import retrofit2.HttpException

// The auth API's answers as the app's models (AuthenticationDataSource).

fun mapToUser(user: app.api.model.User): User = User(
    user.id, user.firstName, user.lastName, user.email, user.provider, user.providerId, user.code,
    user.roleId, user.status, user.lang, user.about, user.facebook, user.twitter, user.linkedIn,
    user.googlePlus, user.createdAt, user.updatedAt
)

/**
 * When data is null (the login gave no session), no SessionData is built and status, code, message
 * and errors pass through unchanged.
 */
fun mapToUserLogin(login: app.api.model.UserLogin): UserLogin = UserLogin(
    login.status,
    login.code,
    login.message,
    login.data?.let { SessionData(it.accessToken, it.tokenType, it.expiresIn, mapToUser(it.user)) },
    login.errors
)

fun mapToUpdateUserProfileResponse(response: app.api.model.UpdateUserProfileResponse) =
    UpdateUserProfileResponse(response.status, response.code, response.data)

/** The server's error envelope {status, code, message, errors} of a failed call; null for other failures. */
fun Exception.toApiError(): ApiError? {
    // Any exception that is not an HttpException gives null, so callers can tell server rejections
    // apart from other failures.
    val http = this as? HttpException ?: return null
    val body = try {
        // string() consumes the body, so it can be read only once; a failed read leaves body null.
        http.response()?.errorBody()?.string()
    } catch (e: Exception) {
        null
    }
    val parsed = try {
        // Gson returns null for a null body, and text that is not JSON throws, which is caught.
        // For example, an HTML error page gives parsed = null.
        Gson().fromJson(body, ApiError::class.java)
    } catch (e: Exception) {
        null
    }
    // status is false in every case. The message prefers the server's own text, else the HTTP
    // reason, e.g. code 401 with Retrofit's status text when the body was empty.
    return ApiError(false, http.code(), parsed?.message ?: http.message(), parsed?.errors)
}
