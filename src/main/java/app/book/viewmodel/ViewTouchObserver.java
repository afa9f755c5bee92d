/*
 * Applies each new background colour value to the held view and then tells the view model that the
 * background changed, while null values are ignored.
 */
package app.book.viewmodel;

import android.view.View;

import app.ui.util.AppExtensionsKt;

import androidx.lifecycle.Observer;

public final class ViewTouchObserver implements Observer<Object> {
    public final View view;
    public final ReaderFragment fragment;

    public ViewTouchObserver(View view, ReaderFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        View view = this.view;
        ReaderFragment fragment = this.fragment;
        Integer num = (Integer) obj;
        int i = ReaderFragment.CLASS_FLAGS;
        if (num != null) {
            AppExtensionsKt.applyBackgroundColor(view, num.intValue());
            // The view model is told only after the colour has been applied to the view.
            fragment.getViewModel().onBackgroundColorChanged();
        }
    }

}
