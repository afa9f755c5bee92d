/*
 * Sends the Google ID token through the view model's auth interactions and turns the Result into
 * view model updates. Any failure is logged and reported with one fixed already-registered
 * message, whatever the server said.
 */
package app.ui.auth.login

import android.util.Log
import app.data.Result
import com.google.gson.Gson
import com.ketabonline.R

// Links a Google account with the given ID token and stores the returned session on success
class AddGoogleAccountTask(
    private val viewModel: LoginViewModel,
    private val idToken: String
) {
    suspend fun invoke() {
        val response = viewModel.authInteractions.sinInWithGoogle
            .invoke(idToken)

        Log.e(viewModel.tag, "response: ${Gson().toJson(response)}")

        when (response) {
            is Result.Failure -> {
                val apiError = response.apiError
                Log.e(viewModel.tag, "addGoogleAccount , Code -> ${apiError?.code} message -> ${apiError?.message} status -> ${apiError?.status}")

                response.exception.printStackTrace()

                viewModel.showError(R.string.email_is_already_registered)
            }
            is Result.Success -> {
                val userLogin = response.content

                if (userLogin.status && userLogin.code == 200) {
                    // The session is saved before checkSession runs, and googleLoginSuccess is set
                    // last, after the social-login flag. A Success whose status is false, whose
                    // code is not 200, or whose data is null changes nothing.
                    userLogin.data?.let {
                        viewModel.saveSession(it)
                        viewModel.checkSession()
                        viewModel.preferences.UserSessionPreferences().loginBySocial = true
                        viewModel.googleLoginSuccess.value = true
                    }
                }

                Log.e(viewModel.tag, "addGoogleAccount: ${Gson().toJson(response.content)}")
            }
        }
    }
}
