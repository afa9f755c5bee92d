package app.authors.ui;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import com.ketabonline.R;

import t.q.c0_2;

public final class LoadingObserver implements c0_2 {
    public final AuthorsFragment fragment;

    @Override
    public final void d(Object o) {
        Boolean isLoading = (Boolean) o;
        // The emitted Boolean must be non-null because it is unboxed here. True calls b() and
        // false calls a() on loadingProgress.
        boolean loading = isLoading;
        if (loading) {
            View view = fragment.W;
            ((ContentLoadingProgressBar) (view != null ? view.findViewById(R.id.loadingProgress) : null)).b();
        } else {
            View view = fragment.W;
            ((ContentLoadingProgressBar) (view != null ? view.findViewById(R.id.loadingProgress) : null)).a();
        }
    }

    public LoadingObserver(AuthorsFragment fragment) {
        this.fragment = fragment;
    }
}
