/*
 * Unlinks one social account by id with the given token, refreshing the account list on success
 * before showing confirmation.
 */
package app.ui.auth.login

import app.data.Result
import app.reader.model.UserSocialAccount
import com.ketabonline.R

suspend fun removeSocialAccountContinuation(viewModel: LoginViewModel, authToken:String, linkedAccount: UserSocialAccount) {
    // A null id throws here before any request is made.
    when (val result = viewModel.authInteractions
        .removeSocialAccountLinked(authToken, linkedAccount.id!!)) {

        is Result.Success -> {
           viewModel.refreshSocialAccounts()
            viewModel.showSuccessMessage(R.string.the_social_account_link_was_removed_successfully)
        }

        is Result.Failure -> {
             viewModel.showErrorMessage(R.string.task_failed)
        }
    }
}
