/*
 * Applies the posted integer as the given view's padding through setViewPadding, then calls
 * onViewPaddingApplied on the view model. A null value skips both steps.
 */
package app.ui.bookdetails;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.util.AppExtensionsKt;

public final class ViewPaddingObserver implements Observer {

    public final View view;

    public final BookDetailsFragment fragment;

    public ViewPaddingObserver(View view, BookDetailsFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {

        View view = this.view;
        BookDetailsFragment fragment = this.fragment;
        Integer padding = (Integer) o;
        if (padding != null) {
            AppExtensionsKt.setViewPadding(view, padding.intValue());
            fragment.getBookDetailsViewModel().onViewPaddingApplied();
        }
    }
}
