/*
 * Receives the outcome of a Facebook login: on success it hands the raw access-token string to the
 * merge-accounts fragment's view model, while cancel and error are only logged.
 */
package app.ui.account

import android.util.Log
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

class FacebookLoginCallback(private val fragment: MergeAccountsFragment) : FacebookCallback<LoginResult> {

    override fun onCancel() {
        Log.e("LoginFragment", "Facebook onCancel.")
    }

    override fun onSuccess(loginResult: LoginResult) {
        val token = loginResult.accessToken
        val accessToken = token.token
        fragment.viewModel.loginWithFacebook(accessToken)
    }

    override fun onError(exception: FacebookException) {
        Log.e("LoginFragment", "onError $exception")
    }
}
