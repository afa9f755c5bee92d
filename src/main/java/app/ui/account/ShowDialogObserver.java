package app.ui.account;

import l.z.c.j;
import t.q.c0_2;

/**
 * 清除应用数据观察者
 */
public final class ShowDialogObserver implements c0_2 {
    public final ProfileFragment fragment;

    public ShowDialogObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Clears app data only when true arrives; false does nothing, and a null value ends in an
     * exception.
     */
    @Override
    public final void d(Object obj) {
        ProfileFragment fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int initialState = ProfileFragment.INITIAL_STATE;
        j.e(fragment, "this$0");
        j.d(bool, "it");
        if (bool.booleanValue()) {
            fragment.clearAppData();
        }
    }
}
