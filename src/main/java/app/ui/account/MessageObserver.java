/*
 * Treats each non-null Integer as a string resource id: it shows that string as a toast and then
 * refreshes the bookstore page. A null value does nothing.
 */
package app.ui.account;

import android.content.Context;

import androidx.lifecycle.Observer;

import app.ui.util.AppExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MessageObserver implements Observer {
    public final ProfileFragment fragment;

    public MessageObserver(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ProfileFragment profileFragment = this.fragment;
        Integer num = (Integer) obj;
        int initialState = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(profileFragment, "this$0");
        // Null means no message, so neither the toast nor the page refresh runs.
        if (num != null) {
            int intValue = num.intValue();
            Context context = profileFragment.getContext();
            // getString throws Resources.NotFoundException if the id is not a string resource, and
            // IllegalStateException if the fragment is detached.
            String string = profileFragment.getString(intValue);
            Intrinsics.checkNotNullExpressionValue(string, "getString(response)");
            AppExtensionsKt.showToast(context, string);
            profileFragment.getBookstoreViewModel().refreshPage();
        }
    }
}
