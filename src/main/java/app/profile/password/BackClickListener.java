/*
 * Handles a click by calling onBackPressed on the activity hosting the given
 * ChangePasswordFragment. It does this only when that host is an AppCompatActivity; with any other
 * host, or none, the click does nothing.
 */
package app.profile.password;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {
    public final ChangePasswordFragment this$0;

    public BackClickListener(ChangePasswordFragment changePasswordFragment) {
        this.this$0 = changePasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment this$0 = this.this$0;
        int i = ChangePasswordFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentActivity host = this$0.getActivity();
        // getActivity returns null once the fragment is detached, and this check covers that case
        // too.
        ComponentActivity activity = host instanceof AppCompatActivity ? (AppCompatActivity) host : null;
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
