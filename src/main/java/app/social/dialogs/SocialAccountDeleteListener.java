package app.social.dialogs;

import android.content.DialogInterface;

import com.ketabonline.R;

import app.reader.model.UserSocialAccount;
import app.ui.auth.login.LoginViewModel;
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
        LoginViewModel loginViewModel = socialAccountsFragment.getViewModel();
        Objects.requireNonNull(loginViewModel);
        j.e(userSocialAccount, "userSocialAccountsDetails");
        // When U() is false no request is made and a no-connection error is shown.
        if (b.b.a.a.a.U()) {
            String token = loginViewModel.preferences.new UserInfo().getToken();
            // A null token skips removal silently, with no error shown.
            if (token != null) {
                l.a.a.a.v0.m.j1.c.R(t.n.a.k(loginViewModel), null, null, new RemoveSocialAccountContinuation(loginViewModel, token, userSocialAccount, null), 3, null);
            }
        } else {
            loginViewModel.showError(R.string.noInternetConnection);
        }
        // The dialog closes on every path, whether or not a request started.
        dialogInterface.dismiss();
    }
}
