/*
 * Adapts the authentication API to the UserDataSource contract by turning each remote call into a
 * Result. Each suspend method forwards its arguments to one API call and wraps the value in
 * Result.Success. That value comes from a mapping helper, is built inline, or is taken from an
 * input or a constant. An Exception thrown by the call or by the mapping becomes Result.Failure,
 * which carries the toApiError() conversion and the original exception. The only state is the
 * injected api, so the methods can be called in any order.
 */
package app.data.datasource

import app.data.Result
import app.data.UserDataSource
import app.reader.model.UpdateUserProfileResponse
import app.reader.model.User
import app.reader.model.UserLogin
import app.reader.model.UserSocialAccount
import app.ui.util.mapToUpdateUserProfileResponse
import app.ui.util.mapToUser
import app.ui.util.mapToUserLogin
import app.ui.util.toApiError
import my.gardatra.grandlibrary.data.api.AuthenticationAPI

/**
 * Stateless apart from api, so one instance can serve concurrent coroutines as far as this class
 * is concerned.
 */
class AuthenticationDataSource(private val api: AuthenticationAPI) : UserDataSource {
    override suspend fun changeUserPassword(
        userId: String,
        token: String,
        oldPassword: String,
        newPassword: String
    ): Result<UpdateUserProfileResponse> {
        return try {
            // The API takes the token as its last argument, unlike this method's signature, so the
            // arguments are reordered here.
            api.changeUserPassword(userId, oldPassword, newPassword, token)
                .let { response ->
                    Result.Success(mapToUpdateUserProfileResponse(response))
                }

        } catch (error: Exception) {
            // Keeping the raw exception next to the converted error lets callers log or inspect
            // the original cause.
            Result.Failure(error.toApiError(), error)
        }
    }

    override suspend fun deleteUserProfile(userId: String): Result<Long> {
        return try {
            // Success is reported as status code 200
            api.deleteUserProfile(userId).let { response ->
                Result.Success( 200L)
            }

        } catch (error: Exception) {
            Result.Failure(error.toApiError(), error)
        }
    }

    override suspend fun getUser(userId: String): Result<User> {
        return try {
            // Only the data field of the response is mapped. Any other fields in the envelope are
            // dropped.
            api.getUser(userId).let { response ->
                Result.Success(mapToUser(response.data))
            }

        } catch (error: Exception) {
            Result.Failure(error.toApiError(), error)
        }
    }

    override suspend fun getUserLogin(
        email: String,
        password: String
    ): Result<UserLogin> {
            return try {
            api.getUserLogin(email, password).let { response ->
                Result.Success(mapToUserLogin(response))
                }

            } catch (error: Exception) {
                Result.Failure(error.toApiError(), error)
            }
    }

    override suspend fun getUserSocialAccount(userId: String): Result<List<UserSocialAccount>> {
        return try {
            // Each response entry is copied field by field into a UserSocialAccount, keeping
            // order. An empty data list yields Success with an empty list, not a Failure.
            api.getUserSocialAccount(userId).let { response ->
                val userSocialAccounts = response.data.map { userSocialAccountResponse ->
                    UserSocialAccount(
                        id = userSocialAccountResponse.id,
                        userId = userSocialAccountResponse.userId,
                        provider = userSocialAccountResponse.provider,
                        providerId = userSocialAccountResponse.providerId,
                        email = userSocialAccountResponse.email,
                        name = userSocialAccountResponse.name
                    )
                }
                Result.Success(userSocialAccounts)
            }

        } catch (error: Exception) {
            Result.Failure(error.toApiError(), error)
        }
    }

    override suspend fun linkSocialFacebookAccount(
        userId: String,
        accessToken: String
    ): Result<String> {
        return try {
            // The result echoes the caller's accessToken instead of anything from the response.
            // Success means only that the call did not throw.
            api.linkSocialFacebookAccount(userId, accessToken).let {
                Result.Success(accessToken)
            }

        } catch (error: Exception) {
            Result.Failure(error.toApiError(), error)
        }
    }

    override suspend fun linkSocialGoogleAccount(
        userId: String,
        accessToken: String
    ): Result<String> {
        return try {
            // As with the Facebook link, the returned value is the input token, so callers learn
            // nothing new from it beyond success.
            api.linkSocialGoogleAccount(userId, accessToken).let {
                Result.Success(accessToken)
            }

        } catch (error: Exception) {
            Result.Failure(error.toApiError(), error)
        }
    }

    override suspend fun mergeUserAccount(userId: String, authToken: String): Result<UpdateUserProfileResponse> {
        return try {
            // The userId parameter is passed as authHeader, so callers must supply the auth header
            // value under that name. authToken goes to newUserToken.
            api.mergeUserAccount( authHeader = userId, newUserToken = authToken)
                .let { response ->
                    Result.Success(mapToUpdateUserProfileResponse(response))
                }

        } catch (error: Exception) {
            Result.Failure(error.toApiError(), error)
        }
    }

    override suspend fun registerNewUser(
        firstName: String,
        lastName: String,
        email: String,
        password: String
    ): Result<UserLogin> {
        return try {
            // The API expects email and password before the names, which is the reverse of this
            // method's parameter order.
            api.registerNewUser(email, password, firstName, lastName)
                .let {response ->
                    Result.Success(mapToUserLogin(response))
                }

        } catch (error: Exception) {
            Result.Failure(error.toApiError(), error)
        }
    }

    override suspend fun removeSocialAccountLinked(
        userId: String,
        socialId: Long
    ): Result<UpdateUserProfileResponse> {
        return try {
            api.removeSocialAccountLinked(userId, socialId)
                .let { response ->
                    Result.Success(mapToUpdateUserProfileResponse(response))
                }

        } catch (error: Exception) {
            Result.Failure(error.toApiError(), error)
        }
    }

    override suspend fun requestPasswordResetCode(email: String): Result<String> {
        return try {
            // The value returned is the response's data string as sent, with no mapping applied.
            api.requestPasswordResetCode(email).let {response ->
                Result.Success(response.data)
            }

        } catch (error: Exception) {
            Result.Failure(error.toApiError(), error)
        }
    }

    override suspend fun resetPassword(
        resetPasswordCode: String,
        newPassword: String
    ): Result<String> {
        return try {
            // Same shape as the reset-code request: the response's data string is returned
            // unchanged on success.
            api.resetPassword(resetPasswordCode, newPassword).let { response ->
                Result.Success(response.data)
            }

        } catch (error: Exception) {
            Result.Failure(error.toApiError(), error)
        }
    }

    override suspend fun sinInWithFacebook(accessToken: String): Result<UserLogin> {
        return try {
            // Facebook and Google sign-in share the same mapping into UserLogin, so both produce
            // the same model as email login and registration.
            api.sinInWithFacebook(accessToken)
                .let { response ->
                    Result.Success(mapToUserLogin(response))
                }

        } catch (error: Exception) {
            Result.Failure(error.toApiError(), error)
        }
    }

    override suspend fun sinInWithGoogle(accessToken: String): Result<UserLogin> {
        return try {
            api.sinInWithGoogle(accessToken)
                .let { response ->
                    Result.Success(mapToUserLogin(response))
                }

        } catch (error: Exception) {
            Result.Failure(error.toApiError(), error)
        }
    }

    override suspend fun updateUserProfile(
        userId: String,
        firstName: String,
        lastName: String,
        email: String
    ): Result<UpdateUserProfileResponse> {
      return try {
          // Named arguments guard the three same-typed strings against being swapped. userId again
          // fills the authHeader slot.
          api.updateUserProfile(
              authHeader = userId,
              firstName = firstName,
              lastName = lastName,
              email = email)
              .let { response ->
                  Result.Success(mapToUpdateUserProfileResponse(response))
              }

      } catch (error: Exception) {
          // Failures from the mapping step land here too, since mapToUpdateUserProfileResponse
          // runs inside the try.
          Result.Failure(error.toApiError(), error)
      }
    }
}
