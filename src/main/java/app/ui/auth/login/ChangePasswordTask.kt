/*
 * Resets the password for an email through the view model's auth interactions and reports the
 * outcome as a success or failure message. On failure it also logs the API error's first error and
 * code.
 */
package app.ui.auth.login

import android.util.Log
import app.data.Result
import com.ketabonline.R

// Resets the password of the given account (password recovery)
class ChangePasswordTask(
    private val viewModel: LoginViewModel,
    private val email: String,
    private val newPassword: String
) {
    /**
     * As an operator, invoke lets callers run the task as ChangePasswordTask(...)().
     */
    suspend operator fun invoke() {
        val response = viewModel.authInteractions.resetPassword(email, newPassword)

        when (response) {
            is Result.Failure -> {
                viewModel.showErrorMessage(R.string.password_change_failed)
                Log.e(viewModel.tag, "API Error message -> ${response.apiError?.firstError()} Cod -> ${response.apiError?.code}")
                response.exception.printStackTrace()
                response.exception.printStackTrace()
            }
            is Result.Success -> {
                viewModel.showSuccessMessage(R.string.password_change_successful)
            }
        }
    }
}
