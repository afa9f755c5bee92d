/*
 * When the observed value is true, sets the view model's isFullscreen to false; false and null
 * leave it unchanged.
 */
package app.book.viewmodel;

import androidx.lifecycle.Observer;

/**
 * Observer for resetting a flag (e.g., fullscreen)
 */
public final class ResetFlagObserver implements Observer<Boolean> {
    private final ReaderFragment fragment;

    public ResetFlagObserver(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean value) {
        if (value != null && value) {
            fragment.getViewModel().isFullscreen.setValue(false);
        }
    }
}
