/*
 * Defines the Retrofit endpoints for sign-in, registration, password reset, profile edits and
 * linking or unlinking Facebook and Google accounts. Login, register, password reset and social
 * sign-in take no Authorization header and return a UserLogin or PasswordResetResponse. Every
 * other call sends the caller-supplied header string unchanged and acts on the account it names.
 * All methods are suspend functions, so each must run inside a coroutine.
 */
package my.gardatra.grandlibrary.data.api

import app.api.model.LinkedSocialAccountsResponse
import app.api.model.PasswordResetResponse
import app.api.model.UpdateUserProfileResponse
import app.api.model.UserLogin
import app.api.model.UserResponse

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AuthenticationAPI {
    /**
     * Email and password go in a form-encoded request body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("auth/login")
    suspend fun getUserLogin(@Field("email") email: String , @Field("password") password: String): UserLogin

    @FormUrlEncoded
    @POST("auth/register")
    suspend fun registerNewUser(@Field("email") email: String, @Field("password") password: String, @Field("first_name") firstName: String, @Field("last_name") lastName: String): UserLogin

    @FormUrlEncoded
    @POST("auth/forgot")
    suspend fun requestPasswordResetCode(@Field("email") email: String): PasswordResetResponse

    /**
     * The argument named email is sent as the "code" form field, so callers pass the reset code
     * the user received after requestPasswordResetCode.
     */
    @FormUrlEncoded
    @POST("auth/reset")
    suspend fun resetPassword(@Field("code") email: String, @Field("password") password: String): PasswordResetResponse

    @POST("auth/facebook")
    suspend fun sinInWithFacebook(@Query("access_token") accessToken: String): UserLogin

    /**
     * Uses the same endpoint as sinInWithFacebook; with the Authorization header the token is
     * attached to the signed-in account, and no response body is read.
     */
    @POST("auth/facebook")
    suspend fun linkSocialFacebookAccount(@Header("Authorization") authHeader: String, @Query("access_token") accessToken: String)

    @POST("auth/google")
    suspend fun sinInWithGoogle(@Query("id_token") accessToken: String): UserLogin

    @POST("auth/google")
    suspend fun linkSocialGoogleAccount(@Header("Authorization") authHeader: String, @Query("id_token") accessToken: String): UserLogin

    @GET("auth/user")
    suspend fun getUser(@Header("Authorization") authHeader: String): UserResponse

    @POST("auth/profile")
    suspend fun updateUserProfile(@Header("Authorization") authHeader: String, @Query("first_name") firstName: String, @Query("last_name") lastName: String, @Query("email") email: String): UpdateUserProfileResponse

    @DELETE("auth/delete")
    suspend fun deleteUserProfile(@Header("Authorization") authHeader: String)

    /**
     * Posts to the same auth/profile endpoint as updateUserProfile, but sends password where that
     * call sends email.
     */
    @POST("auth/profile")
    suspend fun changeUserPassword(@Header("Authorization") authHeader: String, @Query("first_name") firstName: String, @Query("last_name") lastName: String, @Query("password") newPassword: String): UpdateUserProfileResponse

    @PUT("auth/merge")
    suspend fun mergeUserAccount(@Header("Authorization") authHeader: String, @Query("other_user_token") newUserToken: String): UpdateUserProfileResponse

    @GET("auth/social")
    suspend fun getUserSocialAccount(@Header("Authorization") authHeader: String): LinkedSocialAccountsResponse

    @DELETE("auth/social/{id}")
    suspend fun removeSocialAccountLinked(@Header("Authorization") authHeader: String , @Path("id") socialAccountID: Long): UpdateUserProfileResponse

}
