package app.social.dialogs;

import android.content.DialogInterface;

import com.ketabonline.R;

import app.reader.model.UserSocialAccount;
import app.ui.auth.login.AuthenticationViewModel;
import app.ui.auth.login.RemoveSocialAccountContinuation;

import java.util.Objects;

import l.z.c.j;

/**
 * Confirms removal of one linked social account.
 */
public final class SocialAccountDeleteListener implements DialogInterface.OnClickListener {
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
        j.e(socialAccountsFragment, "this$0");
        String string2 = "$userSocialAccountsDetails";
        j.e(userSocialAccount, string2);
        AuthenticationViewModel authenticationViewModel = socialAccountsFragment.getViewModel();
        Objects.requireNonNull(authenticationViewModel);
        j.e(userSocialAccount, "userSocialAccountsDetails");
        // When U() is false no request is made and a no-connection error is shown.
        if (b.b.a.a.a.U()) {
            String token = authenticationViewModel.preferences.new UserInfo().getToken();
            // A null token skips removal silently, with no error shown.
            if (token != null) {
                l.a.a.a.v0.m.j1.c.R(t.n.a.k(authenticationViewModel), null, null, new RemoveSocialAccountContinuation(authenticationViewModel, token, userSocialAccount, null), 3, null);
            }
        } else {
            authenticationViewModel.showError(R.string.noInternetConnection);
        }
        // The dialog closes on every path, whether or not a request started.
        dialogInterface.dismiss();
    }
}
