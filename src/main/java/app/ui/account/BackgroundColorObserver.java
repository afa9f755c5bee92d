package app.ui.account;

import android.widget.LinearLayout;

import app.ui.binding.ProfileBinding;
import app.ui.util.AppExtensionsKt;
import l.z.c.j;
import t.q.c0_2;

/**
 * 显示错误提示的观察者
 */
public final class BackgroundColorObserver implements c0_2 {
    public final MergeAccountsFragment fragment;

    public BackgroundColorObserver(MergeAccountsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Passes the integer to showErrorSnackbar on the root layout and then clears the view model
     * error message. A null value does nothing.
     */
    @Override
    public final void d(Object obj) {
        MergeAccountsFragment fragment = this.fragment;
        Integer num = (Integer) obj;
        int defaultValue = MergeAccountsFragment.DEFAULT_VALUE;
        j.e(fragment, "this$0");
        if (num != null) {
            int intValue = num.intValue();
            ProfileBinding profileBinding = fragment.binding;
            if (profileBinding == null) {
                j.l("binding");
                throw null;
            }
            LinearLayout linearLayout = profileBinding.root;
            j.d(linearLayout, "binding.root");
            AppExtensionsKt.showErrorSnackbar(linearLayout, intValue);
            fragment.getViewModel().clearErrorMessage();
        }
    }
}
