/*
 * Offers a logout choice only while the session state LiveData holds true. The positive button
 * logs out through LogoutClickListener2. The negative button, labelled as signing out while
 * deleting data stored on the phone, goes through LogoutConfirmListener. A null or false session,
 * or a missing context, leaves the click with no effect.
 */
package app.ui.account;

import android.content.Context;
import android.view.View;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * 退出登录点击监听器
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public LogoutClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ProfileFragment fragment = this.fragment;
        int intialState = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // getValue() reads the current value without observing it; it is null until something has
        // been set.
        Boolean value = fragment.getProfileViewModel().getSessionState().getValue();
        if (value != null) {
            // Maps false to null, so one null check below covers both null and false; only true
            // continues.
            Boolean bool = value.booleanValue() ? value : null;
            if (bool != null) {
                Context context = fragment.getContext();
                if (context != null) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.AlertDialogTheme);
                    builder.setCancelable(true);
                    String alert = fragment.getString(R.string.alert);
                    builder.setTitle(alert);
                    String logout = fragment.getString(R.string.are_you_sure_to_logout);
                    builder.setMessage(logout);
                    builder.setPositiveButton(fragment.getString(R.string.logout_only), new LogoutClickListener2(fragment, context));
                    // The data-deleting route sits on the negative button. Both buttons therefore
                    // act, and backing out relies on the dialog being cancelable.
                    builder.setNegativeButton(fragment.getString(R.string.sign_out_with_deleting_data_stored_on_phone_Storage), new LogoutConfirmListener(context, fragment));
                    builder.create().show();
                }
            }
        }
    }
}
