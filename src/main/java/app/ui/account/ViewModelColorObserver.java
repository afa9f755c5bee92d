package app.ui.account;

import android.widget.LinearLayout;

import app.ui.binding.AccountBinding;
import app.ui.util.AppExtensionsKt;
import l.z.c.j;
import t.q.c0_2;

/**
 * 显示错误提示的观察者
 */
public final class ViewModelColorObserver implements c0_2 {
    public final ProfileFragment fragment;

    public ViewModelColorObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Passes the integer to showErrorSnackbar on the root layout and then clears the profile error
     * message. A null value does nothing.
     */
    @Override
    public final void d(Object obj) {
        ProfileFragment fragment = this.fragment;
        Integer num = (Integer) obj;
        int initialState = ProfileFragment.INITIAL_STATE;
        j.e(fragment, "this$0");
        if (num != null) {
            int intValue = num.intValue();
            AccountBinding accountBinding = fragment.binding;
            if (accountBinding == null) {
                j.l("binding");
                throw null;
            }
            LinearLayout linearLayout = accountBinding.root;
            j.d(linearLayout, "binding.root");
            AppExtensionsKt.showErrorSnackbar(linearLayout, intValue);
            fragment.getProfileViewModel().clearErrorMessage();
        }
    }
}
