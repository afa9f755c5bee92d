package app.ui.account;

import android.content.Context;
import android.view.View;

import com.ketabonline.R;

import l.z.c.j;

/**
 * 退出登录点击监听器
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public LogoutClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Asks only when isLoggedIn currently holds true and a context exists; otherwise the click
     * does nothing. The dialog offers logout only, or logout with deletion of stored data, each
     * with its own listener.
     */
    @Override
    public final void onClick(View view) {
        ProfileFragment fragment = this.fragment;
        int intialState = ProfileFragment.INITIAL_STATE;
        j.e(fragment, "this$0");
        Boolean value = fragment.getProfileViewModel().isLoggedIn.d();
        if (value != null) {
            Boolean bool = value.booleanValue() ? value : null;
            if (bool != null) {
                Context context = fragment.p();
                if (context != null) {
                    t.b.c.g.a builder = new t.b.c.g.a(context, R.style.AlertDialogTheme);
                    builder.a.m = true;
                    String alert = fragment.I(R.string.alert);
                    builder.a.d = alert;
                    String logout = fragment.I(R.string.are_you_sure_to_logout);
                    builder.a.f = logout;
                    builder.f(fragment.I(R.string.logout_only), new LogoutClickListener2(fragment, context));
                    builder.d(fragment.I(R.string.sign_out_with_deleting_data_stored_on_phone_Storage), new LogoutConfirmListener(context, fragment));
                    builder.a().show();
                }
            }
        }
    }
}
