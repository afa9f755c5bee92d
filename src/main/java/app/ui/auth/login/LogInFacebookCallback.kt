/*
 * Receives the outcome of a Facebook login for LogInActivity. On success, the access token string
 * goes to the activity's authViewModel.loginWithFacebook; cancel and error are only logged under
 * the LogInActivity tag.
 */
package app.ui.auth.login

import android.util.Log
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import my.gardatra.grandlibrary.ui.auth.login.LogInActivity

internal class LogInFacebookCallback(private val activity: LogInActivity) :
    FacebookCallback<LoginResult> {
    override fun onCancel() {
        Log.e("LogInActivity", "Facebook onCancel.")
    }

    override fun onError(error: FacebookException) {
        Log.e("LogInActivity", "onError $error")
    }

    override fun onSuccess(loginResult: LoginResult) {
        val token = loginResult.accessToken.token
        activity.authViewModel.loginWithFacebook(token)
    }
}
