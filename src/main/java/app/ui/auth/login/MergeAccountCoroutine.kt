/*
 * Asks the backend, through the view model's authInteractions, to merge the stored user session
 * with the given email. It then reports the outcome both as a success or error message and as true
 * or false in mergeResult.
 */
package app.ui.auth.login

import android.util.Log
import app.data.Result
import com.ketabonline.R

class MergeAccountCoroutine(
    private val viewModel2: LoginViewModel,
    private val email: String
) {
    suspend operator fun invoke() {
        // With no stored user token it returns at once, showing no message and leaving mergeResult
        // untouched.
        val userToken = viewModel2.preferences.UserSessionPreferences().getUserToken() ?: return
        when (val response =
            viewModel2.authInteractions.mergeUserAccount(userToken, email)) {
            is Result.Success -> {
                Log.e("submitUserTokenToMerge", "Success")
                viewModel2.showSuccessMessage(R.string.account_merge_Successful)
                viewModel2.mergeResult.value = true
            }
            is Result.Failure -> {
                Log.e("submitUserTokenToMerge", "Failure")
                viewModel2.showErrorMessage(R.string.account_merge_Failed)
                viewModel2.mergeResult.value = false
                Log.e(
                    viewModel2.tag,
                    "Cod -> ${response.apiError?.code} message -> ${response.apiError?.message} status -> ${response.apiError?.status}"
                )
            }
        }
    }
}
