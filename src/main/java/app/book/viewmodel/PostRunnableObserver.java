/*
 * Posts a MenuUpdateRunnable for each value, including null, which the runnable treats as false,
 * so the download menu item is updated from the view's message queue rather than inside the
 * LiveData callback.
 */
package app.book.viewmodel;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * Observer for menu item visibility
 */
public final class PostRunnableObserver implements Observer<Boolean> {
    private final View view;
    private final ReaderFragment fragment;

    public PostRunnableObserver(View view, ReaderFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean visible) {
        view.post(new MenuUpdateRunnable(fragment, visible));
    }
}
