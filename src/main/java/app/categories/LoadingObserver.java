package app.categories;

import androidx.core.widget.ContentLoadingProgressBar;

import com.ketabonline.R;

import t.q.c0_2;

/**
 * Calls b() on the progress bar when loading is true and a() otherwise. The value must be non-null
 * because it is unboxed directly.
 */
public final class LoadingObserver implements c0_2 {

    public final CategoriesFragment fragment;

    public LoadingObserver(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void d(Object o) {
        Boolean isLoading = (Boolean) o;
        if (isLoading) {
            ((ContentLoadingProgressBar) fragment.W.findViewById(R.id.loadingProgress)).b();
        } else {
            ((ContentLoadingProgressBar) fragment.W.findViewById(R.id.loadingProgress)).a();
        }
    }
}
