/*
 * A click listener that shows a new MergeAccountsFragment dialog through the profile fragment's
 * parent fragment manager, under the tag MergeAccountsFragment.
 */
package app.ui.account;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class MergeAccountsClickListener2 implements View.OnClickListener {
    public final ProfileFragment fragment;

    public MergeAccountsClickListener2(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    public final void onClick(View v) {
        Fragment fragment = this.fragment;
        int initialState = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // getParentFragmentManager throws IllegalStateException if the fragment is not attached at
        // click time.
        new MergeAccountsFragment().show(fragment.getParentFragmentManager(), "MergeAccountsFragment");
    }
}
