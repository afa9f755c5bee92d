package app.authors.ui;

import android.view.View;

import app.ui.util.AppExtensionsKt;

import t.q.c0_2;

public final class ViewCountObserver implements c0_2 {
    public final View view;
    public final AuthorDetailsFragment fragment;

    @Override
    public final void d(Object o) {
        Integer count = (Integer) o;
        // Null emissions are ignored. Each non-null count updates the view and then calls
        // incrementViewCount once.
        if (count != null) {
            AppExtensionsKt.setViewCount(view, count.intValue());
            fragment.getViewModel().incrementViewCount();
        }
    }

    public ViewCountObserver(View view, AuthorDetailsFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }
}
