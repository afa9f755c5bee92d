/*
 * Requests a password reset code for the given email and shows a message for the outcome: either
 * the code was sent, or the user should check the email entered.
 */
package app.ui.auth.login

import android.util.Log
import app.data.Result
import com.ketabonline.R

suspend fun passwordResetContinuation(viewModel: LoginViewModel, emailAccount:String) {

    val authController = viewModel.authInteractions.requestPasswordResetCode
    val result = authController(emailAccount)
        when (result) {
            is Result.Success -> {
                viewModel.showSuccessMessage(R.string.the_verification_code_has_been_sent_to_your_email_account)
            }

            is Result.Failure -> {
                viewModel.showErrorMessage(R.string.check_the_email_you_have_entered)
                // Logs the first API error and its code; the user only sees the generic
                // check-email message.
                Log.e(viewModel.tag, "API Error message -> ${result.apiError?.firstError()}" + " Cod -> ${result.apiError?.code}")

                result.exception.printStackTrace()
                result.exception.printStackTrace()
            }
        }
    }
