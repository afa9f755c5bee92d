/*
 * Submits a new user's names, email and password through the view model's authInteractions and
 * publishes the outcome. On success it stores the response content in registerResult; on failure
 * it shows an error message and logs the API error.
 */
package app.ui.auth.login

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.data.Result
import com.ketabonline.R

class RegisterUserCoroutine(
    private val viewModel: LoginViewModel,
    private val email: String,
    private val password: String,
    private val firstName: String,
    private val lastName: String
) {
    suspend operator fun invoke() {
        val response =
            viewModel.authInteractions.registerNewUser(
                firstName,
                lastName,
                email,
                password
            )
        // The cast only works if registerResult is a MutableLiveData at run time, and setting
        // value requires the main thread.
        when (response) {
            is Result.Success -> (viewModel.registerResult as MutableLiveData<Any?>).value = response.content
            is Result.Failure -> {
                // HTTP 422: the e-mail address is already registered
                if (response.apiError?.code == 422) {
                    // For example, a code of 422 shows email_is_already_registered, while any
                    // other code, or a null apiError, shows task_failed.
                    viewModel.showErrorMessage(R.string.email_is_already_registered)
                } else {
                    viewModel.showErrorMessage(R.string.task_failed)
                }
                Log.e(
                    "submitRegistrationForm",
                    "API Error message -> ${response.apiError?.firstError()} Cod -> ${response.apiError?.code}"
                )
                response.exception.printStackTrace()
                response.exception.printStackTrace()
            }

        }
    }
}
