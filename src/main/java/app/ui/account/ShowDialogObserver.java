/*
 * Calls clearAppData on the profile fragment each time true arrives. False does nothing, and null
 * throws at the non-null check.
 */
package app.ui.account;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

/**
 * 清除应用数据观察者
 */
public final class ShowDialogObserver implements Observer {
    public final ProfileFragment fragment;

    public ShowDialogObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ProfileFragment fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int initialState = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            // Runs for every true that arrives, including repeated ones.
            fragment.clearAppData();
        }
    }
}
