/*
 * Click handler for the back control on the social accounts screen. It hands the tap to the host
 * activity's back-press handling, the same path as the system back key.
 */
package app.social.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressListener implements View.OnClickListener {
    public final SocialAccountsFragment host;

    public BackPressListener(SocialAccountsFragment socialAccountsFragment) {
        this.host = socialAccountsFragment;
    }

    @Override
    public final void onClick(View view) {
        int n10 = SocialAccountsFragment.DEFAULT_ARG;
        androidx.fragment.app.Fragment socialAccountsFragment = this.host;
        Intrinsics.checkNotNullParameter(socialAccountsFragment, "this$0");
        // requireActivity throws IllegalStateException if the fragment has been detached by the
        // time the click arrives.
        socialAccountsFragment.requireActivity().onBackPressed();
    }
}
