/*
 * Writes each new count onto the given view of the authors screen, then calls the view model's
 * incrementViewCount. A null count is ignored, so nothing is shown and nothing is incremented for
 * it.
 */
package app.authors.ui;

import android.view.View;

import app.ui.util.AppExtensionsKt;

import androidx.lifecycle.Observer;

public final class ItemCountObserver implements Observer {
    public final View view;
    public final AuthorsFragment fragment;

    @Override
    public final void onChanged(Object o) {
        Integer count = (Integer) o;
        if (count != null) {
            AppExtensionsKt.setViewCount(view, count.intValue());
            fragment.getViewModel().incrementViewCount();
        }
    }

    public ItemCountObserver(View view, AuthorsFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }
}
