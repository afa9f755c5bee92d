/*
 * Deletes the signed-in user's profile using the stored session token and sets profileDeleted on
 * success. A failure is only logged, so the UI gets no signal then.
 */
package app.ui.auth.login

import android.util.Log
import app.data.Result

// Deletes the profile of the signed-in user
class DeleteUserProfileTask(
    private val viewModel: LoginViewModel
) {
    /**
     * A missing token ends the call before any request is made.
     */
    suspend operator fun invoke() {
        // دریافت userId از session
        val userId = viewModel.preferences.UserSessionPreferences().getUserToken() ?: return

        val response = viewModel.authInteractions
            .deleteUserProfile(token = userId)

        when (response) {
            is Result.Success -> {
                viewModel.profileDeleted.value = true
            }
            is Result.Failure -> {
                val apiError = response.apiError
                Log.e(viewModel.tag, "${apiError?.code} ${apiError?.message} ${apiError?.errors?.toList()}")
            }
        }
    }
}
