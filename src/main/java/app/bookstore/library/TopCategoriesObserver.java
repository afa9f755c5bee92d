/*
 * Opens the top-categories screen when the bookstore view model signals true, then sets the signal
 * back to false, so each request opens the screen once. False does nothing, and null fails the
 * null check.
 */
package app.bookstore.library;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import my.gardatra.grandlibrary.ui.home.categories.TopCategoriesActivity;

public final class TopCategoriesObserver implements Observer {
    public final LibraryFragment fragment;

    public TopCategoriesObserver(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LibraryFragment this$0 = this.fragment;
        Boolean action = (Boolean) obj;
        int defaultValue = LibraryFragment.defaultValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(action, "action");
        if (action) {
            Activity activity = this$0.getActivity();
            // With no host activity the launch is skipped, but the signal is still reset.
            if (activity != null) {
                activity.startActivity(new Intent(activity, TopCategoriesActivity.class));
            }
            this$0.getBookstoreViewModel().getOpenTopCategories().setValue(Boolean.FALSE);
        }
    }
}
