/*
 * Shows a message for each non-null integer the observed source posts, using the view given at
 * construction, and then calls clearMessage on the bookstore view model. Null values are ignored,
 * and both the view and the fragment must not be null.
 */
package app.bookstore.library;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.util.AppExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class RatingObserver implements Observer {
    public final View view;
    public final LibraryFragment fragment;

    public RatingObserver(View view, LibraryFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        View view = this.view;
        LibraryFragment this$0 = this.fragment;
        Integer rating = (Integer) obj;
        int defaultValue = LibraryFragment.defaultValue;
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (rating != null) {
            AppExtensionsKt.showMessage(view, rating.intValue());
            this$0.getBookstoreViewModel().clearMessage();
        }
    }
}
