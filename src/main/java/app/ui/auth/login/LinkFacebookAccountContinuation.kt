/*
 * Links a Facebook token to the signed-in user through the view model's auth interactions, then
 * records the outcome in socialAccountLinked and shows a success or error message.
 */
package app.ui.auth.login

import android.util.Log
import app.data.Result
import com.google.gson.Gson
import com.ketabonline.R

suspend fun linkFacebookAccountContinuation(viewModel: LoginViewModel, socialTokenId: String) {

    // Without a stored session token the function returns without touching any state or showing a
    // message.
    val authToken = viewModel.preferences.UserSessionPreferences().getUserToken() ?: return

    when (val result =
        viewModel.authInteractions.linkSocialFacebookAccount(authToken, socialTokenId)) {
        is Result.Success -> {
            viewModel.socialAccountLinked.value = true

            viewModel.showSuccessMessage(R.string.link_social_account_successful)

            Log.e(viewModel.tag, " ${Gson().toJson(
                result.content)}")
        }

        is Result.Failure -> {
            // Failure still writes false, so observers of the flag get a value on both branches.
            viewModel.socialAccountLinked.value = false

            viewModel.showErrorMessage(R.string.task_failed)

            Log.e(viewModel.tag, "Failure: Code-> ${result.apiError?.code} " +
                    "message -> ${result.apiError?.message} " +
                    "status -> ${result.apiError?.status}")

            result.exception.printStackTrace()
        }
    }
}
