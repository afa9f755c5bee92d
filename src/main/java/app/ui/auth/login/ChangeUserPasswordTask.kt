package app.ui.auth.login

import android.util.Log
import app.data.Result
import app.ui.util.NetworkViewModel
import com.ketabonline.R

// Changes the password of the signed-in user
class ChangeUserPasswordTask(
    private val viewModel: LoginViewModel,
    private val newPassword: String,
    private val firstName: String,
    private val lastName: String
) {
    suspend operator fun invoke() {
        // چک کردن آنلاین بودن
        if (!NetworkViewModel().isOnline()) return

        // دریافت userId از session
        val userId = viewModel.preferences.UserSessionPreferences().getUserToken() ?: return

        val response = viewModel.authInteractions
            .changeUserPassword(
                token = userId,
                firstName = firstName,
                lastName = lastName,
                password = newPassword
            )

        when (response) {
            is Result.Success -> {
                viewModel.showSuccessMessage(R.string.password_change_successful)
                viewModel.fetchUser()
            }
            is Result.Failure -> {
                val apiError = response.apiError
                Log.e(viewModel.tag, "${apiError?.code} ${apiError?.message} ${apiError?.errors?.toList()}")
                viewModel.showErrorMessage(R.string.password_change_failed)
            }
        }
    }
}
