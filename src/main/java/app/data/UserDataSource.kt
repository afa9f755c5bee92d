/*
 * Contract for account operations: email login, Facebook and Google sign-in, registration,
 * password reset and change, profile read, update and deletion, and linking, unlinking or merging
 * accounts. Every member suspends and returns a Result. Most take the session token first. Login,
 * registration and the two reset calls take email-based input instead.
 */
package app.data

import app.reader.model.UpdateUserProfileResponse
import app.reader.model.User
import app.reader.model.UserLogin
import app.reader.model.UserSocialAccount

interface UserDataSource {

    suspend fun deleteUserProfile(token: String): Result<Long>
    /**
     * The argument here is a token from the social provider, not a session token.
     */
    suspend fun sinInWithFacebook(token: String): Result<UserLogin>
    suspend fun sinInWithGoogle(token: String): Result<UserLogin>
    suspend fun getUserLogin(email:String, password: String): Result<UserLogin>
    suspend fun getUser(token: String): Result<User>
    suspend fun mergeUserAccount(token:String, mergeToken: String): Result<UpdateUserProfileResponse>
    suspend fun registerNewUser(firstName: String, lastName: String, email: String, password:String): Result<UserLogin>
    suspend fun requestPasswordResetCode(email: String): Result<String>
    suspend fun resetPassword(email:String, code:String): Result<String>
    suspend fun getUserSocialAccount(token: String): Result<List<UserSocialAccount>>
    /**
     * Takes both the session token and the provider accessToken, so the signed-in account can be
     * tied to the social account.
     */
    suspend fun linkSocialFacebookAccount(token: String,accessToken:String): Result<String>
    suspend fun linkSocialGoogleAccount(token: String,accessToken:String): Result<String>
    /**
     * Unlinks by a numeric account id, which getUserSocialAccount can supply.
     */
    suspend fun removeSocialAccountLinked(token: String,accountId:Long): Result<UpdateUserProfileResponse>
    /**
     * Takes newPassword and confirmPassword as separate values; no match check happens at this
     * level.
     */
    suspend fun changeUserPassword(token: String, oldPassword:String,
                                   newPassword: String,
                                   confirmPassword: String ): Result<UpdateUserProfileResponse>
    suspend fun updateUserProfile(
        token: String, firstName:String, lastName:String, email:String
    ): Result<UpdateUserProfileResponse>

}
