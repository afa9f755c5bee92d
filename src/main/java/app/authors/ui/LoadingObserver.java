/*
 * Shows or hides the authors screen's loading progress bar to follow the loading flag.
 * ContentLoadingProgressBar applies its own delay before showing and its own minimum display time
 * before hiding, so a very short load may never show the bar.
 */
package app.authors.ui;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import com.ketabonline.R;

import androidx.lifecycle.Observer;

public final class LoadingObserver implements Observer {
    public final AuthorsFragment fragment;

    @Override
    public final void onChanged(Object o) {
        Boolean isLoading = (Boolean) o;
        boolean loading = isLoading;
        if (loading) {
            // The bar is looked up from the fragment's current view on each change rather than
            // kept in a field.
            View view = fragment.getView();
            ((ContentLoadingProgressBar) (view != null ? view.findViewById(R.id.loadingProgress) : null)).show();
        } else {
            View view = fragment.getView();
            ((ContentLoadingProgressBar) (view != null ? view.findViewById(R.id.loadingProgress) : null)).hide();
        }
    }

    public LoadingObserver(AuthorsFragment fragment) {
        this.fragment = fragment;
    }
}
