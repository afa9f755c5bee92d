/*
 * Completion callback for a credential sign-in task that decides what the view model does next. On
 * success, the stored sign-in type is compared with the view model's login and register modes.
 * Login mode launches AddGoogleAccountTask with the ID token. Register mode launches the
 * account-linking continuation, but only while the device is online. On failure, the exception is
 * logged and the email-already-registered error is shown.
 */
package app.ui.auth.login;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ketabonline.R;

import app.ui.util.NetworkViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SignInCredentialListener implements OnCompleteListener {
    public final int signInType;
    public final LoginViewModel viewModel;
    public final String idToken;

    public SignInCredentialListener(LoginViewModel loginViewModel, int i, String str) {
        this.viewModel = loginViewModel;
        this.signInType = i;
        this.idToken = str;
    }

    @Override
    public final void onComplete(Task task) {
        LoginViewModel loginViewModel = this.viewModel;
        int i = this.signInType;
        String token = this.idToken;
        Intrinsics.checkNotNullParameter(loginViewModel, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            Log.d(loginViewModel.getTag(), "signInWithCredential:success");
            // A type matching neither mode, or register mode while offline, returns with no
            // further work and no message to the user.
            if (i == loginViewModel.getLoginMode()) {
                // Both launches run in the view model's scope, so the work is cancelled when the
                // view model is cleared, not when the screen's views go away.
                BuildersKt.launch(ViewModelKt.getViewModelScope(loginViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new AddGoogleAccountTask(loginViewModel, token).invoke(cont));
                return;
            } else if (i == loginViewModel.getRegisterMode() && new NetworkViewModel().isOnline()) {
                BuildersKt.launch(ViewModelKt.getViewModelScope(loginViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> LinkGoogleAccountContinuationKt.linkGoogleAccountContinuation(loginViewModel, token, cont));
                return;
            } else {
                return;
            }
        }
        Log.e(loginViewModel.getTag(), "signInWithCredential:failure", task.getException());
        loginViewModel.showError(R.string.email_is_already_registered);
    }
}
