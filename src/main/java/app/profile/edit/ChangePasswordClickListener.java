/*
 * Opens the change-password screen over the edit-profile screen when its button is clicked. A new
 * ChangePasswordFragment is added into the activity's content container with the tag
 * "ChangePasswordFragment", through the addFragment helper.
 */
package app.profile.edit;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.ui.util.AppExtensionsKt;
import app.profile.password.ChangePasswordFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;

    public ChangePasswordClickListener(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public final void onClick(View view) {
        EditProfileFragment editProfileFragment = this.fragment;
        int i = EditProfileFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
        FragmentActivity activity = editProfileFragment.getActivity();
        // A detached fragment gives a null activity, which fails this check, so nothing is opened.
        if (activity instanceof AppCompatActivity) {
            ChangePasswordFragment frag = new ChangePasswordFragment();
            AppExtensionsKt.addFragment((AppCompatActivity) activity, frag, android.R.id.content, "ChangePasswordFragment", Boolean.TRUE);
        }
    }
}
