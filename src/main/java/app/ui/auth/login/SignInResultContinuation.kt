/*
 * Turns a Google sign-in result into a Firebase session, then hands the Firebase ID token to the
 * view model. The Google ID token becomes a Firebase credential; after sign-in succeeds, the
 * current Firebase user's ID token is fetched, and signInMode picks the next step: 0 syncs the
 * user's profile as a Google social account, 1 links the token to the existing session. Both steps
 * run in Firebase task callbacks, so the view model is called asynchronously, after this function
 * has returned.
 */
package app.ui.auth.login

import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider

fun signInResultContinuation(account: GoogleSignInAccount, viewModel: LoginViewModel, signInMode: Int) {

    // An account without an ID token does nothing.
    account.idToken?.let { linkSocialGoogleAccount ->
        val tokenCredential: AuthCredential = GoogleAuthProvider.getCredential(linkSocialGoogleAccount, null)

        FirebaseAuth.getInstance()
                .signInWithCredential(tokenCredential)
                .addOnCompleteListener { signInTask ->

                    if (!signInTask.isSuccessful) {
                        Log.e("GoogleSignIn", "Credential sign-in failed", signInTask.exception)
                        return@addOnCompleteListener
                    }

                    val firebaseCurrentUser = FirebaseAuth.getInstance().currentUser ?: return@addOnCompleteListener

                    // Passing false does not force a token refresh.
                    val tokenTask = firebaseCurrentUser.getIdToken(false)

                    tokenTask.addOnCompleteListener { getIdTokenTask ->
                        if (getIdTokenTask.isSuccessful) {
                            when (signInMode) {
                                0 -> {
                                    viewModel.syncSocialAccount(
                                        firebaseCurrentUser.email!!,
                                        firebaseCurrentUser.uid,
                                        firebaseCurrentUser.phoneNumber.orEmpty(),
                                        SOCIAL_ACCOUNT_GOOGLE,
                                        firebaseCurrentUser.displayName!!,
                                        getIdTokenTask.result?.token ?: "null"
                                    )
                                }
                                1 -> {
                                    viewModel.linkSocialGoogleAccount(getIdTokenTask.result?.token!!)
                                }
                                else -> Log.i("dfgsdfsdfsd", "dsgsdfsdf")
                            }
                        } else {
                            Log.e("GoogleSignIn", "Fetching ID token failed", getIdTokenTask.exception)
                        }
                    }
                }
    }
}
