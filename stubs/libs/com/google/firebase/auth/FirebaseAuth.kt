// Stand-in for Firebase Auth (com.google.firebase.auth): FirebaseAuth, AuthCredential, GoogleAuthProvider,
// AuthResult, FirebaseUser, GetTokenResult and FirebaseAuthException, as the app's Google sign-in path calls them.
// The Firebase sign-in service is not rebuilt: the identity comes from the run, i.e. from the claims of the
// Google ID token that the run's Google sign-in hands over (sub, email, name, phone_number); the token is
// read, not verified, and is also what getIdToken returns.
package com.google.firebase.auth

import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import org.json.JSONObject

open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)

abstract class AuthCredential internal constructor() {
    abstract val provider: String
    abstract val signInMethod: String
}

class GoogleAuthCredential internal constructor(val idToken: String?, val accessToken: String?) : AuthCredential() {
    override val provider: String get() = GoogleAuthProvider.PROVIDER_ID
    override val signInMethod: String get() = GoogleAuthProvider.GOOGLE_SIGN_IN_METHOD
}

object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"
    const val GOOGLE_SIGN_IN_METHOD = "google.com"

    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = GoogleAuthCredential(idToken, accessToken)
}

class GetTokenResult internal constructor(val token: String?)

class FirebaseUser internal constructor(
    val uid: String,
    val email: String?,
    val displayName: String?,
    val phoneNumber: String?,
    val providerId: String,
    private val idToken: String
) {
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = Tasks.forResult(GetTokenResult(idToken))
}

interface AuthResult {
    val user: FirebaseUser?
}

class FirebaseAuth private constructor() {

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val google = credential as? GoogleAuthCredential
            ?: return Tasks.forException(FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "Unsupported credential: ${credential.provider}"))
        val token = google.idToken
        val claims = token?.let { decodeClaims(it) }
        val uid = claims?.optString("sub").orEmpty()
        if (token == null || claims == null || uid.isEmpty()) {
            return Tasks.forException(FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The Google ID token is malformed or has no subject"))
        }
        val user = FirebaseUser(
            uid,
            claims.optString("email").ifEmpty { null },
            claims.optString("name").ifEmpty { null },
            claims.optString("phone_number").ifEmpty { null },
            GoogleAuthProvider.PROVIDER_ID,
            token
        )
        currentUser = user
        return Tasks.forResult(object : AuthResult {
            override val user: FirebaseUser = user
        })
    }

    fun signOut() {
        currentUser = null
    }

    /** The JSON claims (middle part) of a JWT, or null when the token is not one. */
    private fun decodeClaims(jwt: String): JSONObject? = try {
        val parts = jwt.split('.')
        if (parts.size < 2) null
        else JSONObject(String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8))
    } catch (e: IllegalArgumentException) {
        null
    } catch (e: org.json.JSONException) {
        null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
