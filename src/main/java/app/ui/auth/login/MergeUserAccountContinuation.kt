/*
 * Re-authenticates with the current user's name and password, and on success starts
 * MergeAccountCoroutine with the returned access token in the view model's scope.
 */
package app.ui.auth.login

import android.util.Log
import app.data.Result
import app.ui.util.NetworkViewModel
import androidx.lifecycle.viewModelScope
import com.ketabonline.R
import kotlinx.coroutines.launch

suspend fun mergeUserAccountContinuation(
    viewModel: LoginViewModel,
    currentUserName:String,
    currentUserPassword:String
) {
    val authController = viewModel.authInteractions.getUserLogin
    when (val result = authController(currentUserName, currentUserPassword)) {
        is Result.Success -> {
            // A success with no data or no access token ends silently.
            val authToken = result.content.data?.accessToken
            if (authToken != null) {
                // The merge is launched only when isOnline reports true; otherwise it is skipped
                // without any message.
                if (NetworkViewModel().isOnline()) {
                    viewModel.viewModelScope.launch {
                        MergeAccountCoroutine(viewModel, authToken)()
                    }
                }
            }
        }

        is Result.Failure -> {
            viewModel.showErrorMessage(R.string.authentication_error)
            Log.e(viewModel.tag, "Cod -> ${result.apiError?.code} " + "message -> ${result.apiError?.message} " + "status -> ${result.apiError?.status}")
        }
    }
}
