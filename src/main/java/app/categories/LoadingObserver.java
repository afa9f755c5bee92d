/*
 * Shows or hides the categories screen's loadingProgress bar as the loading flag changes.
 */
package app.categories;

import androidx.core.widget.ContentLoadingProgressBar;

import com.ketabonline.R;

import androidx.lifecycle.Observer;

public final class LoadingObserver implements Observer {

    public final CategoriesFragment fragment;

    public LoadingObserver(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean isLoading = (Boolean) o;
        // The view is looked up again on every change; ContentLoadingProgressBar's show and hide
        // apply the widget's own minimum delay and display times rather than switching visibility
        // at once.
        if (isLoading) {
            ((ContentLoadingProgressBar) fragment.getView().findViewById(R.id.loadingProgress)).show();
        } else {
            ((ContentLoadingProgressBar) fragment.getView().findViewById(R.id.loadingProgress)).hide();
        }
    }
}
