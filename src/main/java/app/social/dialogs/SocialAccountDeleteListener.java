/*
 * Confirm-button handler for removing one linked social account. When the device is online and a
 * session token is stored, it launches a coroutine in the view model's scope to remove the account
 * held by this listener. When offline, it shows the no-connection error through the view model.
 * The dialog is dismissed in every case.
 */
package app.social.dialogs;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.DialogInterface;

import com.ketabonline.R;

import app.reader.model.UserSocialAccount;
import app.ui.auth.login.LoginViewModel;
import app.ui.util.NetworkViewModel;
import app.ui.auth.login.RemoveSocialAccountContinuationKt;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SocialAccountDeleteListener implements DialogInterface.OnClickListener {
    /**
     * The account to remove, fixed when the listener is created for one confirmation dialog.
     */
    public final UserSocialAccount details;
    public final SocialAccountsFragment host;

    public SocialAccountDeleteListener(SocialAccountsFragment socialAccountsFragment, UserSocialAccount userSocialAccount) {
        this.host = socialAccountsFragment;
        this.details = userSocialAccount;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n10) {
        int n11 = SocialAccountsFragment.DEFAULT_ARG;
        SocialAccountsFragment socialAccountsFragment = this.host;
        UserSocialAccount userSocialAccount = this.details;
        Intrinsics.checkNotNullParameter(socialAccountsFragment, "this$0");
        String string2 = "$userSocialAccountsDetails";
        Intrinsics.checkNotNullParameter(userSocialAccount, string2);
        LoginViewModel loginViewModel = socialAccountsFragment.getViewModel();
        Objects.requireNonNull(loginViewModel);
        Intrinsics.checkNotNullParameter(userSocialAccount, "userSocialAccountsDetails");
        // Connectivity is checked with a new NetworkViewModel on each click, before the token is
        // looked up.
        if (new NetworkViewModel().isOnline()) {
            String token = loginViewModel.getPreferences().new UserSessionPreferences().getUserToken();
            // A missing token skips the request with no error shown, but the dialog is still
            // closed below.
            if (token != null) {
                BuildersKt.launch(ViewModelKt.getViewModelScope(loginViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> RemoveSocialAccountContinuationKt.removeSocialAccountContinuation(loginViewModel, token, userSocialAccount, cont));
            }
        } else {
            loginViewModel.showError(R.string.noInternetConnection);
        }
        // This runs after every branch, so the dialog closes at once and does not wait for the
        // removal to finish.
        dialogInterface.dismiss();
    }
}
