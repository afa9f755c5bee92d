/*
 * Click handler on the social accounts screen that opens a new add-social dialog on each tap. The
 * dialog is shown through the parent fragment manager under the tag AddSocialDialogFragment.
 */
package app.social.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AddSocialOpenListener
implements View.OnClickListener {
    public final SocialAccountsFragment host;

    public AddSocialOpenListener(SocialAccountsFragment socialAccountsFragment) {
        this.host = socialAccountsFragment;
    }

    @Override
    public final void onClick(View view) {
        int n10 = SocialAccountsFragment.DEFAULT_ARG;
        androidx.fragment.app.Fragment socialAccountsFragment = this.host;
        Intrinsics.checkNotNullParameter(socialAccountsFragment, "this$0");
        // The dialog is placed in the parent fragment manager, the container that holds this
        // fragment, rather than among this fragment's child fragments.
        new AddSocialDialogFragment().show(socialAccountsFragment.getParentFragmentManager(), "AddSocialDialogFragment");
    }
}
