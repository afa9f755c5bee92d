/*
 * Sends a back press to the activity hosting the edit-profile fragment when its back control is
 * clicked.
 */
package app.profile.edit;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;

    public BackClickListener(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public final void onClick(View view) {
        EditProfileFragment editProfileFragment = this.fragment;
        int i = EditProfileFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
        FragmentActivity activity = editProfileFragment.getActivity();
        // The host is read at click time, so a detached fragment (null activity) or a host that is
        // not an AppCompatActivity leaves the click with no effect.
        AppCompatActivity appCompatActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
        if (appCompatActivity != null) {
            appCompatActivity.onBackPressed();
        }
    }
}
