package app.ui.account;

import android.view.View;

import com.ketabonline.R;

import app.profile.edit.EditProfileFragment;
import app.ui.util.AppExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 编辑个人资料点击侦听器
 */
public final class EditProfileClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public EditProfileClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Prepares the edit state in the view model before adding EditProfileFragment into
     * android.R.id.content, over the profile. The preparation runs even when the host has another type and no fragment is
     * added.
     */
    @Override
    public final void onClick(View view) {
        ProfileFragment fragment = this.fragment;
        int initialState = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getProfileViewModel().prepareEditProfile();
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        androidx.appcompat.app.AppCompatActivity compatActivity = null;
        if (activity instanceof androidx.appcompat.app.AppCompatActivity) {
            compatActivity = (androidx.appcompat.app.AppCompatActivity) activity;
        }
        if (compatActivity != null) {
            AppExtensionsKt.addFragment(compatActivity, new EditProfileFragment(), android.R.id.content, "EditProfileFragment", Boolean.TRUE);
        }
    }
}
