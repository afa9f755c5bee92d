package app.book.viewmodel;

import java.util.Objects;

import androidx.lifecycle.Observer;

/**
 * Observer that launches a reload job in the view model when true, then resets the flag.
 */
public final class ReloadOnTrueObserver implements Observer<Boolean> {
    private final ReaderFragment fragment;

    public ReloadOnTrueObserver(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean needsReload) {
        // The null check comes first because the value is unboxed; false and null start nothing.
        if (needsReload != null && needsReload) {
            ReaderViewModel viewModel = fragment.getViewModel();
            // Throws NullPointerException here rather than inside the launch call.
            Objects.requireNonNull(viewModel);
            l.a.a.a.v0.m.j1.c.R(t.n.a.k(viewModel), null, null, new ReloadCoroutine(viewModel, null), 3, null);
            // Search is hidden as soon as the reload has been started.
            fragment.getViewModel().isSearchVisible.setValue(false);
        }
    }
}
