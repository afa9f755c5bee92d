/*
 * Handles a dialog button press by getting the profile view model. It launches a
 * DeleteUserProfileTask in that view model's coroutine scope, but only when the preferences report
 * an active session and AppConditions.canStartTask allows it. In every other case the press has no
 * effect.
 */
package app.ui.account;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.DialogInterface;

import app.ui.auth.login.DeleteUserProfileTask;
import app.ui.auth.login.LoginViewModel;
import app.util.AppConditions;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteDataDialogListener implements DialogInterface.OnClickListener {
    public final ProfileFragment this$0;

    public DeleteDataDialogListener(ProfileFragment profileFragment) {
        this.this$0 = profileFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ProfileFragment this$0 = this.this$0;
        int i2 = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        LoginViewModel viewModel = this$0.getProfileViewModel();
        Objects.requireNonNull(viewModel);
        // The && short-circuits, so canStartTask is not called at all when no session is active.
        if (viewModel.preferences.new Session().isActive() && AppConditions.canStartTask()) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new DeleteUserProfileTask(viewModel).invoke(cont));
        }
    }
}
