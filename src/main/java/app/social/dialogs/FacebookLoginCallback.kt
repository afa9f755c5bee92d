/*
 * Receives the Facebook login outcome for AddSocialDialogFragment. Errors and cancellation are
 * only logged, while success links the returned access token to the current account through the
 * fragment's view model.
 */
package app.social.dialogs

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.ui.util.NetworkViewModel
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.ketabonline.R
import kotlinx.coroutines.launch

internal class FacebookLoginCallback constructor(private val fragment: AddSocialDialogFragment) : FacebookCallback<LoginResult> {
    override fun onError(error: FacebookException) {
        Log.e("AddSocialDialogFragment", "onError $error")
    }

    override fun onSuccess(loginResult: LoginResult) {
        Log.e("FBonSuccess", "Facebook onSuccess.")
        val viewModel = fragment.viewModel
        val token = loginResult.accessToken.token
        // Connectivity is checked when success arrives. Offline, no coroutine is launched and a
        // no-connection message is shown instead. The launch uses viewModelScope, so the request
        // can outlive the dialog but is cancelled when the view model is cleared.
        NetworkViewModel().let { if (it.isOnline()) viewModel.viewModelScope.launch { viewModel.linkSocialAccountToCurrentAccount(token) } else
            viewModel.showMessage(R.string.noInternetConnection)
        }
    }

    override fun onCancel() {
        Log.e("AddSocialDialogFragment", "Facebook onCancel.")
    }
}
