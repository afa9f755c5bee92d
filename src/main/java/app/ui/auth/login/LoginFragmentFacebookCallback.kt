/*
 * Fragment counterpart of the activity's Facebook callback. A successful login hands the access
 * token string to the fragment's shared LoginViewModel through loginWithFacebook; cancel and error
 * are only logged under the LoginFragment tag.
 */
package app.ui.auth.login

import android.util.Log
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

class LoginFragmentFacebookCallback(private val fragment: LoginFragment) :
    FacebookCallback<LoginResult> {
    override fun onCancel() {
        Log.e("LoginFragment", "Facebook onCancel.")
    }

    override fun onError(error: FacebookException) {
        Log.e("LoginFragment", "onError $error")
    }

    override fun onSuccess(loginResult: LoginResult) {
        val token = loginResult.accessToken.token
        fragment.viewModel.loginWithFacebook(token)
    }
}
