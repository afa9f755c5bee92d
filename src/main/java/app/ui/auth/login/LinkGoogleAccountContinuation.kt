/*
 * Sends the Google token together with the stored session token to link the accounts, and sets
 * both googleAccountLinked and socialAccountLinked from the outcome.
 */
package app.ui.auth.login

import android.util.Log
import app.data.Result
import com.google.gson.Gson
import com.ketabonline.R

suspend fun linkGoogleAccountContinuation(viewModel: LoginViewModel, socialTokenId: String) {

    // Returns early, with no flag change or message, when no session token is stored.
    val authToken = viewModel.preferences.UserSessionPreferences().getUserToken() ?: return

    val result = viewModel.authInteractions.linkSocialGoogleAccount(authToken, socialTokenId)
    // The whole Result, success or failure, is serialized and logged before branching.
    Log.e("linkSocialGoogleAccount", Gson().toJson(result))

    when (result) {
        is Result.Success -> {
            viewModel.socialAccountLinked.value = true
            viewModel.googleAccountLinked.value = true

            viewModel.showSuccessMessage(R.string.link_social_account_successful)

            Log.e(
                viewModel.tag,
                "linkSocialGoogleAccount ->  Success : ${Gson().toJson(result.content)}"
            )
        }

        is Result.Failure -> {
            // Both flags are reset together on failure; no error message is shown on this path.
            viewModel.socialAccountLinked.value = false
            viewModel.googleAccountLinked.value = false

            Log.e(
                viewModel.tag, "linkSocialGoogleAccount -> Failure: Cod -> ${result
                    .apiError?.code} " +
                        "message -> ${result.apiError?.message} " +
                        "status -> ${result.apiError?.status}"
            )

            result.exception.printStackTrace()
        }
    }
}
