/*
 * Sends an edited first name, last name and phone number for the stored user token. On success it
 * shows a message and calls fetchUser on the view model; on failure it logs the API error and
 * shows a failure message.
 */
package app.ui.auth.login

import android.util.Log
import app.data.Result
import app.ui.util.NetworkViewModel
import com.ketabonline.R

class UpdateProfileCoroutine(
    private val viewModel2: LoginViewModel,
    private val firstName: String,
    private val lastName: String,
    private val phone: String
) {
    suspend operator fun invoke() {
        // When offline, only the noInternetConnection message is shown and no request is sent.
        if (!NetworkViewModel().isOnline()) {
            viewModel2.showErrorMessage(R.string.noInternetConnection)
            return
        }
        // A missing token makes it return without showing any message.
        val userToken = viewModel2.preferences.UserSessionPreferences().getUserToken() ?: return
        when (val http =
            viewModel2.authInteractions.updateUserProfile(
                userToken,
                firstName,
                lastName,
                phone
            )) {
            is Result.Success -> {
                viewModel2.showSuccessMessage(R.string.user_information_updated_successfully)
                viewModel2.fetchUser()
            }
            is Result.Failure -> {
                // When errors is present, it is copied into an ArrayList for the log line; when it
                // is null, the text null is logged.
                Log.e(
                    viewModel2.tag,
                    "${http.apiError?.code} ${http.apiError?.message} ${http.apiError?.errors?.toCollection(
                        ArrayList()
                    )}"
                )
                viewModel2.showErrorMessage(R.string.user_information_updated_failed)
            }
        }
    }
}
