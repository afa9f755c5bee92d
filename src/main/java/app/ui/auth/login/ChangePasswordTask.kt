package app.ui.auth.login

import android.util.Log
import app.data.Result
import com.ketabonline.R

// Resets the password of the given account (password recovery)
class ChangePasswordTask(
    private val viewModel: AuthenticationViewModel,
    private val email: String,
    private val newPassword: String
) {
    suspend fun invoke() {
        val response = viewModel.authenticationRepository.resetPasswordUseCase.repository.api
            .resetPassword(email = email, newPassword = newPassword)

        when (response) {
            is Result.Failure -> {
                viewModel.showError(R.string.password_change_failed)
                Log.e(viewModel.tag, "API Error message -> ${response.apiError?.errorMessage()} Cod -> ${response.apiError?.code}")
                response.exception.printStackTrace()
                response.exception.printStackTrace()
            }
            is Result.Success -> {
                viewModel.showMessage(R.string.password_change_successful)
            }
        }
    }
}
